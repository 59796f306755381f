/*
 * Supplies Dutch message texts for logging under the same OAMAGENT-020nn keys as the Italian
 * class, together with static helpers that look a text up by key. The resource-bundle machinery
 * calls getContents when this class is chosen for a Dutch locale and indexes the returned rows by
 * key. The helpers go through a separately cached bundle rather than through this table. getBundle
 * asks ResourceBundle for the base name under the JVM default locale and keeps the result, and get
 * and res then resolve keys against it, so their output follows the default locale in force at the
 * first call.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Because the class extends ListResourceBundle, only the key/value table is supplied here; key
 * lookup, key enumeration and, when the bundle is loaded through ResourceBundle.getBundle, parent
 * fallback for missing keys are inherited. The _nl suffix lets ResourceBundle.getBundle pick this
 * class for Dutch locales.
 */
public class LoggingResourceBundle_nl extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Remains null until getBundle first succeeds and afterwards holds that bundle for the rest of
   * the class's life. The field is independent of the same-named field in the Italian class.
   */
  private static ResourceBundle instance;

  /**
   * Resolves the base name rather than returning this Dutch class itself. With an Italian default
   * locale, for example, the cached bundle is the _it one, and with a locale that has no matching
   * class it is whatever ResourceBundle.getBundle falls back to. Changing the default locale after
   * the first call has no effect on the cached result.
   */
  public static final ResourceBundle getBundle()
  {
    // Only the first call loads the bundle, and each later call returns the stored reference.
    if (instance == null) {
      // If no bundle exists for the base name, ResourceBundle.getBundle throws
      // MissingResourceException before the assignment. The field stays null, and the next call
      // retries the load.
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }

    return instance;
  }

  /**
   * Delegates to ResourceBundle.getString, which checks the resolved bundle and then its parents.
   * For example, with a Dutch default locale, get("OAMAGENT-02051") yields "Geen gebruiker". A key
   * found nowhere raises MissingResourceException, and a null key raises NullPointerException.
   */
  public static String get(String key)
  {
    return getBundle().getString(key);
  }

  /**
   * Equivalent to get, with the key passed straight through.
   */
  public static String res(String key)
  {
    return get(key);
  }

  /**
   * Hands back the static table itself, so every caller receives the same array object.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Rows are key/message pairs that ListResourceBundle loads into a map, so a key repeated in the
   * table would resolve to its last row. Distinct keys can carry identical text, as OAMAGENT-02006
   * and OAMAGENT-02017 do. A {0} marks a java.text.MessageFormat argument slot. For example,
   * "Resource {0} is niet beveiligd." formatted with "/app" becomes "Resource /app is niet
   * beveiligd."
   */
  static final Object[][] contents = { { "OAMAGENT-02001", "Het voor het inloggen gebruikte certificaat is ongeldig." }, { "OAMAGENT-02002", "Diagnose is mislukt " }, { "OAMAGENT-02003", "Onbekende client-ID" }, { "OAMAGENT-02004", "Het verificatieschema voor de aangevraagde resource bevat onjuist geconfigureerde parameters." }, { "OAMAGENT-02005", "De bewerking is niet toegestaan op deze server." }, { "OAMAGENT-02006", "Een plug-in voor het verificatieschema heeft verificatie van de referenties geweigerd." }, { "OAMAGENT-02007", "Er ontbreekt een verplicht certificaat in de voor inloggen gebruikte referenties." }, { "OAMAGENT-02008", "Er bestaat geen sessie op de server voor de opgegeven gebruikers-ID {0}. " }, { "OAMAGENT-02009", "Er bestaat geen sessie op de server voor de opgegeven sessie-ID {0}." }, { "OAMAGENT-02010", "Initialisatie van Oracle Access SDK is mislukt. " }, { "OAMAGENT-02011", "De opgegeven gebruikers-ID is NULL of leeg." }, { "OAMAGENT-02012", "De sessie-ID is NULL of leeg." }, { "OAMAGENT-02013", "De sessiedetails voor de opgegeven sessie-ID zijn NULL of leeg. Er zijn geen sessiedetails om bij te werken." }, { "OAMAGENT-02014", "De bewerking wordt niet ondersteund op deze server." }, { "OAMAGENT-02015", "De gebruiker is niet ingelogd omdat het wachtwoord moet worden gewijzigd." }, { "OAMAGENT-02016", "Er is geen geldig verificatieschema aan de aangevraagde resource gekoppeld. " }, { "OAMAGENT-02017", "Een plug-in voor het verificatieschema heeft verificatie van de referenties geweigerd." }, { "OAMAGENT-02018", "De host en de poort van de aangevraagde resource zijn niet gevonden in de policydatabase. Controleer of de desbetreffende directoryservice actief is." }, { "OAMAGENT-02019", "De gebruiker die toegang vraagt is niet geverifieerd." }, { "OAMAGENT-02020", "Fout bij cacheconfiguratieparameters" }, { "OAMAGENT-02021", "De toegangsserver heeft een fatale fout geretourneerd zonder gedetailleerde gegevens." }, { "OAMAGENT-02022", "Er ontbreekt een verificatiestap." }, { "OAMAGENT-02023", "De aangevraagde resource kan niet worden toegewezen aan een policydomein in de policydatabase. Controleer of de desbetreffende directoryservice actief is." }, { "OAMAGENT-02024", "De resource {0} is niet beveiligd. Er is dus geen verificatieschema aan gekoppeld." }, { "OAMAGENT-02025", "Gebruiker OK" }, { "OAMAGENT-02026", "Een plug-in voor het verificatieschema heeft de verwerking van de referenties afgebroken." }, { "OAMAGENT-02027", "De API voor Oracle AccessGate is niet geïnitialiseerd." }, { "OAMAGENT-02028", "De policyregel die van toepassing is op de aangevraagde resource en bewerking is niet gevonden in de policydatabase. Controleer of de desbetreffende directoryservice actief is." }, { "OAMAGENT-02029", "Het wachtwoord is al verlopen." }, { "OAMAGENT-02030", "De voor het verificatieschema geconfigureerde plug-ins hebben geen gebruikersprofiel geselecteerd." }, { "OAMAGENT-02031", "Geen ObAccessClient.xml-configuratiebestand" }, { "OAMAGENT-02032", "Het wijzigen van het gebruikersitem is mislukt." }, { "OAMAGENT-02033", "Het sessietoken is NULL of ongeldig." }, { "OAMAGENT-02034", "Toegang ingetrokken voor gebruiker" }, { "OAMAGENT-02035", "Onbekende fout" }, { "OAMAGENT-02036", "De bij het inloggen gebruikte referenties komen overeen met meer dan één gebruikersprofiel in Identity System. De referenties mogen met hoogstens één profiel corresponderen." }, { "OAMAGENT-02037", "Het verificatieschema voor de policyregel die van toepassing is op de aangevraagde resource en bewerking is niet gevonden in de policydatabase. Controleer of de desbetreffende directoryservice actief is." }, { "OAMAGENT-02038", "Er ontbreekt een geconfigureerde verificatieplug-in in het verificatieschema." }, { "OAMAGENT-02039", "Verkeerd wachtwoord gebruiker" }, { "OAMAGENT-02040", "De sessie van de gebruiker is te lang inactief geweest." }, { "OAMAGENT-02041", "De itemnaam in een aanroep van getItem() is NULL of ontbreekt." }, { "OAMAGENT-02042", "Er ontbreekt een verplicht wachtwoord in de voor inloggen gebruikte referenties." }, { "OAMAGENT-02043", "De sessie van de gebruiker is verlopen." }, { "OAMAGENT-02044", "" }, { "OAMAGENT-02045", "De aangevraagde resource is leeg." }, { "OAMAGENT-02046", "De gebruiker is vergrendeld wegens te veel ongeldige inlogpogingen." }, { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR is niet ingesteld wanneer verwacht." }, { "OAMAGENT-02048", "Cacheprobleem" }, { "OAMAGENT-02049", "De client-ID in de configuratie is NULL of leeg." }, { "OAMAGENT-02050", "Resource {0} is niet beveiligd." }, { "OAMAGENT-02051", "Geen gebruiker" }, { "OAMAGENT-02052", "Er zijn meer gegevens vereist voor een autorisatiebeslissing." }, { "OAMAGENT-02053", "Er is voor de policyregel of het policydomein geen verificatieschema gedefinieerd dat van toepassing is op de aangevraagde resource en bewerking." }, { "OAMAGENT-02054", "De AccessGate kan geen verbinding maken met een toegangsserver." }, { "OAMAGENT-02055", "AccessGate met ID {0} kan niet communiceren met toegangsserver. Raadpleeg het logbestand voor meer informatie." }, { "OAMAGENT-02056", "De verplichte parameter ontbreekt in de plugin validate_password van het verificatieschema." }, { "OAMAGENT-02057", "Het policydomein dat de aangevraagde resource bevat, is niet gevonden in de policydatabase. Controleer of de desbetreffende directoryservice actief is." }, { "OAMAGENT-02058", "De selectiefilterplugin van het verificatieschema {0} bevat een ongeldig selectiefilter." }, { "OAMAGENT-02059", "Er zijn aanvraagparameters nodig voor een aanroep van isProtected() voor resource {0}." }, { "OAMAGENT-02060", "Resource is NULL of ontbreekt. " }, { "OAMAGENT-02061", "De gebruiker is de toegang tot de resource geweigerd." }, { "OAMAGENT-02062", "Er is een uitzondering opgetreden in de toegangsserver." }, { "OAMAGENT-02063", "Het toewijzen van referenties aan een gebruikersprofiel is mislukt. Wellicht kan de server geen verbinding maken met de gebruikersdirectory, of heeft het verificatieschema een ongeldige parameter obMappingFilter voor de plugin credential_mapping." }, { "OAMAGENT-02064", "Het verificatieniveau van de gebruiker is onvoldoende voor een aangevraagde resource." }, { "OAMAGENT-02065", "Opgegeven host/IP {0} is niet geldig." }, { "OAMAGENT-02066", "Het lezen/schrijven van de configuratie in bestand {0} is mislukt." }, { "OAMAGENT-02067", "Invoer van primaire OAM-server is niet gevonden." }, { "OAMAGENT-02068", "{0} bevat een ongeldige waarde." }, { "OAMAGENT-02069", "Configuratiebestand {0} bestaat niet." }, { "OAMAGENT-02070", "Geen uitzondering" }, { "OAMAGENT-02071", "Onbekende uitzondering" }, { "OAMAGENT-02072", "Het uitvoeren van bewerking {0} is mislukt." }, { "OAMAGENT-02073", "Interne fout" }, { "OAMAGENT-02074", "Objecten zijn niet gekoppeld aan dezelfde AccessClient-instance." }, { "OAMAGENT-02075", "Standaard-AccessClient is al geïnitialiseerd." }, { "OAMAGENT-02076", "Clientcompatibiliteitsmodus wordt niet ondersteund." }, { "OAMAGENT-02077", "Autorisatietoken is NULL of ongeldig." }, { "OAMAGENT-02078", "Autorisatietoken is verlopen." }, { "OAMAGENT-02079", "Gebruikerssessie is verlopen." }, { "OAMAGENT-02080", "In de serverrespons ontbreekt de sessie-ID." }, { "OAMAGENT-02081", "Geen agentsleutelingang gevonden wegens JPS-configuratiefout, of het walletbestand bestaat niet of het bevat geen agentsleutel." }, { "OAMAGENT-02082", "JPS-bewerking mislukt tijdens het lezen van de sleutel in de wallet" }, { "OAMAGENT-02083", "Controle van doelresource is mislukt." }, { "OAMAGENT-02084", "Ongeldige assertion van gebruikersidentiteit" }, { "OAMAGENT-02085", "Controle van tokenuitgiftepolicy is mislukt." }, { "OAMAGENT-02086", "De vereiste bootstrapconfiguratie is niet opgegeven." }, { "OAMAGENT-02087", "Onvolledige OAM-servergegevens opgegeven {0}" }, { "OAMAGENT-02088", "Certificaatdetails ontbreken" } };
}
