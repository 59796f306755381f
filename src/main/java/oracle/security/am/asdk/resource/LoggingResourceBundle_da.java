/*
 * Supplies Danish texts for the agent SDK's logging message IDs as a ListResourceBundle, keyed by
 * strings from OAMAGENT-02001 to OAMAGENT-02088. Java's standard bundle lookup reaches this class
 * through its _da suffix when the LoggingResourceBundle base name is requested for a Danish
 * locale. It then reads the key/value rows from getContents. The static getBundle, get and res
 * methods form a separate convenience path: they load and cache the base-name bundle for the JVM
 * default locale, so they return Danish text only when that default resolves to this class.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * ResourceBundle.getBundle creates instances by reflection, which needs this public class and its
 * implicit public no-argument constructor. A key missing here is looked up next in the parent
 * bundle that the lookup chain attaches, the base LoggingResourceBundle, before getString gives
 * up.
 */
public class LoggingResourceBundle_da extends ListResourceBundle  implements MessageIdKeyResourceBundle {
  /**
   * Cache for getBundle, shared by all callers of this class's static methods. It stays null until
   * the first getBundle call and is then never reset, so the bundle chosen at that moment is kept
   * for the life of the class. It is separate from the same-named field in the other locale
   * classes, each of which caches its own reference.
   */
  private static ResourceBundle instance = null;

  /**
   * The first call loads the bundle through ResourceBundle.getBundle(String), which uses
   * Locale.getDefault() at that moment; later calls return the stored reference. For example, with
   * a default locale of de and no more specific German bundle, the first call yields
   * LoggingResourceBundle_de, and every later call made here returns German text even if the
   * default locale changes afterwards. The result is this Danish class only when the default
   * locale resolves to it. A failed load throws MissingResourceException and leaves instance null,
   * so the next call tries again.
   */
  public static final ResourceBundle getBundle() { if (instance == null) { instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle"); } return instance; }

  /**
   * Returns the text stored under messageid in the cached bundle, searching its parent chain when
   * the key is absent there. Because getString is used, a null id throws NullPointerException, an
   * id found nowhere throws MissingResourceException, and a non-String value would throw
   * ClassCastException. Texts come back raw, so a pattern such as OAMAGENT-02050 still contains
   * its {0} slot for the caller to fill.
   */
  public static String get(String messageid) { return getBundle().getString(messageid); }

  /**
   * Alias for get with the same result and the same exceptions; it adds no formatting or fallback
   * of its own.
   */
  public static String res(String messageid) { return get(messageid); }

  /**
   * ListResourceBundle calls this the first time it needs a lookup for an instance and then keeps
   * the pairs in its own table. A null key or value in the rows would make that load throw
   * NullPointerException. The method returns the shared static array itself on every call, not a
   * copy.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Each row is a {key, value} pair, where the key is the message ID and the value is the Danish
   * pattern. Every key from OAMAGENT-02001 through OAMAGENT-02088 appears once and in order, so no
   * row overrides another. The Unicode escapes become the accented letters at compile time. Values
   * are returned verbatim, including trailing spaces such as in 02002 and 02010. The {0} marks in
   * entries like 02008, 02055 and 02087 are argument slots that only a later formatting step
   * fills. Entries 02006 and 02017 carry identical text under different IDs.
   */
  static final Object[][] contents = {
                               {"OAMAGENT-02001", "Certifikatet, der bruges til at logge p\u00e5, er ugyldigt." },
                               {"OAMAGENT-02002", "Diagnostik fejlede " },
                               {"OAMAGENT-02003", "Ukendt klient-ID" },
                               {"OAMAGENT-02004", "Autentificeringsskemaet til den anmodede ressource har ugyldigt konfigurerede parametre." },
                               {"OAMAGENT-02005", "Operation er ikke tilladt p\u00e5 denne server." },
                               {"OAMAGENT-02006", "Autentificering af ID-oplysningerne er blevet n\u00e6gtet af en plugin til autentificeringsskemaet." },
                               {"OAMAGENT-02007", "Et p\u00e5kr\u00e6vet certifikat mangler for de ID-oplysninger, der bruges til at logge p\u00e5 med." },
                               {"OAMAGENT-02008", "Der findes ingen session p\u00e5 serveren for det angivne bruger-ID {0}. " },
                               {"OAMAGENT-02009", "Der findes ingen session p\u00e5 serveren for det angivne sessions-ID {0}. " },
                               {"OAMAGENT-02010", "Initialisering af Oracle Access SDK fejlede. " },
                               {"OAMAGENT-02011", "Det angivne bruger-ID er enten NULL eller tomt." },
                               {"OAMAGENT-02012", "Sessions-ID er enten NULL eller tomt." },
                               {"OAMAGENT-02013", "Sessionsdetaljer for det angivne sessions-ID er enten NULL eller tomme. Der er ingen sessionsdetaljer at opdatere." },
                               {"OAMAGENT-02014", "Operation underst\u00f8ttes ikke p\u00e5 denne server." },
                               {"OAMAGENT-02015", "P\u00e5 grund af et krav om \u00e6ndring af adgangskode er brugeren ikke blevet logget p\u00e5." },
                               {"OAMAGENT-02016", "Der er ikke tilknyttet et gyldigt autentificeringsskema til den anmodede ressource." },
                               {"OAMAGENT-02017", "Autentificering af ID-oplysningerne er blevet n\u00e6gtet af en plugin til autentificeringsskemaet." },
                               {"OAMAGENT-02018", "V\u00e6rten og porten til den anmodede ressource blev ikke fundet i politikdatabasen. Kontroll\u00e9r, at den tilh\u00f8rende katalogservice k\u00f8rer." },
                               {"OAMAGENT-02019", "Brugeren, der anmoder om adgang, er ikke blevet autentificeret." },
                               {"OAMAGENT-02020", "Fejl i cachekonfigurationsparameter." },
                               {"OAMAGENT-02021", "Access Server har returneret en alvorlig fejl uden nogen detaljerede oplysninger." },
                               {"OAMAGENT-02022", "Et autentificeringstrin mangler." },
                               {"OAMAGENT-02023", "Den anmodede ressource kunne ikke mappes til et politikdom\u00e6ne i politikdatabasen. Kontroll\u00e9r, at den tilh\u00f8rende katalogservice k\u00f8rer." },
                               {"OAMAGENT-02024", "Ressourcen {0} er ubeskyttet, s\u00e5 der findes ikke noget tilknyttet autentificeringsskema." },
                               {"OAMAGENT-02025", "Bruger OK" },
                               {"OAMAGENT-02026", "En plugin til autentificeringsskemaet har afbrudt behandlingen af ID-oplysningerne." },
                               {"OAMAGENT-02027", "Oracle AccessGate-API er ikke initialiseret."},
                               {"OAMAGENT-02028", "Den politik, der g\u00e6lder for den anmodede ressource og operation, blev ikke fundet i politikdatabasen. Kontroll\u00e9r, at den tilh\u00f8rende katalogservice er konfigureret." },
                               {"OAMAGENT-02029", "Adgangskoden er allerede udl\u00f8bet." },
                               {"OAMAGENT-02030", "De plugins, som er konfigureret til autentificeringsskemaet, valgte ikke en brugerprofil."},
                               {"OAMAGENT-02031", "Ingen ObAccessClient.xml-konfigurationsfil."},
                               {"OAMAGENT-02032", "Operationen til \u00e6ndring af brugeradgang fejlede."},
                               {"OAMAGENT-02033", "Sessions-token er enten NULL eller ugyldigt." },
                               {"OAMAGENT-02034", "Bruger tilbagekaldt" },
                               {"OAMAGENT-02035", "Ukendt fejl."},
                               {"OAMAGENT-02036", "De ID-oplysninger, der bruges til at logge p\u00e5 med, matcher mere end \u00e9n brugerprofil i identitetssystemet. Overensstemmelsen skal v\u00e6re entydig." },
                               {"OAMAGENT-02037", "Autentificeringsskemaet til den politik, der g\u00e6lder for den anmodede ressource og operation, blev ikke fundet i politikdatabasen. Kontroll\u00e9r, at den tilh\u00f8rende katalogservice er konfigureret." },
                               {"OAMAGENT-02038", "En autentificerings-plugin mangler at blive konfigureret i autentificeringsskemaet." },
                               {"OAMAGENT-02039", "Forkert brugeradgangskode" },
                               {"OAMAGENT-02040", "Brugerens session har v\u00e6ret ledig i for lang tid." },
                               {"OAMAGENT-02041", "Et elementnavn er NULL eller mangler i et getItem()-kald." },
                               {"OAMAGENT-02042", "En p\u00e5kr\u00e6vet adgangskode mangler i de ID-oplysninger, der bruges til at logge p\u00e5 med." },
                               {"OAMAGENT-02043", "Brugerens session er udl\u00f8bet." },
                               {"OAMAGENT-02044", "" },
                               {"OAMAGENT-02045", "Den anmodede ressource er tom." },
                               {"OAMAGENT-02046", "Brugerens adgang er blevet sp\u00e6rret p\u00e5 grund af en overskridelse af maks. antal fors\u00f8g p\u00e5 at logge p\u00e5." },
                               {"OAMAGENT-02047", "OBACCESS_INSTALL_DIR blev ikke sat p\u00e5 det forventede tidspunkt." },
                               {"OAMAGENT-02048", "Cache-problem." },
                               {"OAMAGENT-02049", "Klient-ID i konfigurationen er NULL eller tom." },
                               {"OAMAGENT-02050", "Ressourcen {0} er ubeskyttet." },
                               {"OAMAGENT-02051", "Ingen bruger" },
                               {"OAMAGENT-02052", "Flere data er p\u00e5kr\u00e6vet, f\u00f8r der kan tr\u00e6ffes en beslutning om autorisation." },
                               {"OAMAGENT-02053", "Der er ikke defineret noget autentificeringsskema til den politik eller det dom\u00e6ne, der svarer til den anmodede ressource og operation." },
                               {"OAMAGENT-02054", "AccessGate kan ikke f\u00e5 kontakt til nogen Access Server." },
                               {"OAMAGENT-02055", "AccessGate med ID {0} kunne ikke kommunikere med Access Server. Se i logfilen for at f\u00e5 yderligere oplysninger."},
                               {"OAMAGENT-02056", "Den p\u00e5kr\u00e6vede parameter mangler i autentificeringsskemaets plugin validate_password." },
                               {"OAMAGENT-02057", "Politikdom\u00e6net, der omfatter ressourcen, der anmodes om, blev ikke fundet i politikdatabasen. Kontroll\u00e9r, om den tilh\u00f8rende service k\u00f8rer."},
                               {"OAMAGENT-02058", "Autentificeringsskemaet {0} har et ugyldigt valgfilter i sin valgfilter-plugin."},
                               {"OAMAGENT-02059", "Anmodningsparametre skal bruges til et isProtected()-kald for ressourcen {0}." },
                               {"OAMAGENT-02060", "Ressourcen er enten NULL eller mangler. " },
                               {"OAMAGENT-02061", "Brugerens adgang til ressourcen blev n\u00e6gtet." },
                               {"OAMAGENT-02062", "Der opstod en undtagelse p\u00e5 Access Server." },
                               {"OAMAGENT-02063", "Mapping af ID-oplysninger til en brugerprofil fejlede. Access Server kan muligvis ikke oprette forbindelse til et brugerkatalog, eller parameteren obMappingFilter, der er angivet til autentificeringsskemaets credential_mapping-plugin, er ugyldig." },
                               {"OAMAGENT-02064", "Brugerens autentificeringsniveau er utilstr\u00e6kkeligt til en anmodet ressource." },
                               {"OAMAGENT-02065", "Den angivne v\u00e6rt/IP {0} er ikke gyldig." },
                               {"OAMAGENT-02066", "Kunne ikke l\u00e6se/skrive konfiguration i filen {0}" },
                               {"OAMAGENT-02067", "Prim\u00e6r OAM-serverpost ikke fundet." },
                               {"OAMAGENT-02068", "{0} indeholder ugyldig v\u00e6rdi." },
                               {"OAMAGENT-02069", "Konfigurationsfilen {0} findes ikke." },
                               {"OAMAGENT-02070", "Ingen undtagelse." },
                               {"OAMAGENT-02071", "Ukendt undtagelse." },
                               {"OAMAGENT-02072", "Kunne ikke udf\u00f8re operationen {0}." },
                               {"OAMAGENT-02073", "Intern fejl." },
                               {"OAMAGENT-02074", "Objekter er ikke knyttet til samme AccessClient-instans." },
                               {"OAMAGENT-02075", "Standard-AccessClient er allerede initialiseret." },
                               {"OAMAGENT-02076", "Klientkompatibilitetstilstand underst\u00f8ttes ikke." },
                               {"OAMAGENT-02077", "Autentificeringstoken er enten NULL eller ugyldigt." },
                               {"OAMAGENT-02078", "Autentificeringstoken er udl\u00f8bet." },
                               {"OAMAGENT-02079", "Brugersession er udl\u00f8bet." },
                               {"OAMAGENT-02080", "Intet sessions-ID fundet i serversvar." },
                               {"OAMAGENT-02081", "Ingen agentn\u00f8glepost fundet p\u00e5 grund af JPS-konfigurationsfejl, eller ogs\u00e5 findes wallet-filen ikke eller indeholder ingen agentn\u00f8gle." },
                               {"OAMAGENT-02082", "Fejl i JPS-operation under l\u00e6sning af n\u00f8gle fra wallet" },
                               {"OAMAGENT-02083", "Tjek af m\u00e5lressource fejlede." },
                               {"OAMAGENT-02084", "Ugyldig assertion af brugeridentitet." },
                               {"OAMAGENT-02085", "Tjek af tokenudstedelsespolitik fejlede." },
                               {"OAMAGENT-02086", "P\u00e5kr\u00e6vet bootstrap-konfiguration er ikke angivet." },
                               {"OAMAGENT-02087", "Ugyldige OAM-serveroplysninger angivet {0}." },
                               {"OAMAGENT-02088", "Manglende certificeringsoplysninger." }
                            };
}
