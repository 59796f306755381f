/*
 * Holds the German texts for the same logging message IDs, OAMAGENT-02001 through OAMAGENT-02088,
 * in ListResourceBundle form. Java's bundle lookup picks this class by its _de suffix when the
 * LoggingResourceBundle base name is requested for a German locale, and it reads the rows from
 * getContents once per instance. Separately, the static getBundle, get and res helpers look up the
 * base name for whatever the JVM default locale is and keep that bundle. Calling them on this
 * class therefore yields German text only if the default locale leads here; with a Danish default
 * they return the Danish class's texts.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * The class must stay public with a usable no-argument constructor, because
 * ResourceBundle.getBundle instantiates it by class name. Keys not defined here fall back to the
 * parent bundle set by the lookup chain, the base LoggingResourceBundle, before a lookup fails. A
 * subclass added for a region such as de_AT would be tried before this class and would use it as
 * its parent.
 */
public class LoggingResourceBundle_de extends ListResourceBundle  implements MessageIdKeyResourceBundle {
  /**
   * Holds the bundle returned by getBundle, and null means it is not loaded yet. It is set once
   * and never cleared, and it belongs to this class alone. LoggingResourceBundle_de and
   * LoggingResourceBundle_da can therefore each hold a bundle loaded under a different default
   * locale if that locale changed between their first calls.
   */
  private static ResourceBundle instance = null;

  /**
   * On the first call this asks ResourceBundle.getBundle for the base name with the current
   * default locale, and the standard lookup tries the most specific locale class first and walks
   * back toward the base bundle. For example, with default locale de the result is this class, and
   * a later get("OAMAGENT-02029") returns "Das Kennwort ist bereits abgelaufen." If loading throws
   * MissingResourceException, nothing is stored and a later call repeats the attempt.
   */
  public static final ResourceBundle getBundle() { if (instance == null) { instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle"); } return instance; }

  /**
   * Looks the id up through getBundle, so the first call also fixes which bundle all later calls
   * use. The lookup searches the loaded bundle and then its parents and returns the raw pattern;
   * for example, OAMAGENT-02072 comes back with {0} still in place. Failures are those of
   * getString: NullPointerException for a null id and MissingResourceException when no bundle in
   * the chain has the key.
   */
  public static String get(String messageid) { return getBundle().getString(messageid); }

  /**
   * Performs the same lookup as get under a second name, returning exactly what get returns and
   * throwing the same exceptions.
   */
  public static String res(String messageid) { return get(messageid); }

  /**
   * ListResourceBundle calls this once per instance, when it first builds its key table, and it
   * answers later lookups from that table. A null key or value among the rows would make that
   * build throw NullPointerException. The same static array object is returned each time.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Each row pairs a message ID with its German pattern. The IDs run from OAMAGENT-02001 to
   * OAMAGENT-02088 and each appears once, matching the Danish class, so every ID resolves in both
   * languages. Some patterns keep trailing spaces, for example 02002 and 02016, and callers
   * receive them unchanged. 02068 wraps its slot as ''{0}'', which java.text.MessageFormat turns
   * into the argument inside single quotes, whereas a plain read returns both quote pairs as
   * written. 02043 and 02079 share wording, as do 02006 and 02017.
   */
  static final Object[][] contents = {
                               {"OAMAGENT-02001", "Das zum Anmelden verwendete Zertifikat ist ung\u00fcltig." },
                               {"OAMAGENT-02002", "Diagnose nicht erfolgreich " },
                               {"OAMAGENT-02003", "Unbekannte Client-ID" },
                               {"OAMAGENT-02004", "Das Authentifizierungsschema f\u00fcr die angeforderte Ressource weist ung\u00fcltige konfigurierte Parameter auf." },
                               {"OAMAGENT-02005", "Vorgang auf diesem Server nicht zul\u00e4ssig" },
                               {"OAMAGENT-02006", "Ein Plug-in f\u00fcr das Authentifizierungsschema hat die Authentifizierung der Zugangsdaten abgelehnt." },
                               {"OAMAGENT-02007", "F\u00fcr die zur Anmeldung verwendeten Zugangsdaten fehlt ein obligatorisches Zertifikat." },
                               {"OAMAGENT-02008", "F\u00fcr die angegebene Benutzer-ID {0} ist keine Session auf dem Server vorhanden. " },
                               {"OAMAGENT-02009", "F\u00fcr die angegebene Session-ID {0} ist keine Session auf dem Server vorhanden." },
                               {"OAMAGENT-02010", "Initialisierung von Oracle Access SDK nicht erfolgreich. " },
                               {"OAMAGENT-02011", "Die angegebene Benutzer-ID ist entweder null oder leer." },
                               {"OAMAGENT-02012", "Session-ID ist entweder null oder leer." },
                               {"OAMAGENT-02013", "Die Sessiondetails f\u00fcr die angegebene Session-ID sind entweder null oder leer. Keine Sessiondetails zum Aktualisieren vorhanden." },
                               {"OAMAGENT-02014", "Der Vorgang wird auf diesem Server nicht unterst\u00fctzt." },
                               {"OAMAGENT-02015", "Der Benutzer wurde wegen einer ge\u00e4nderten Kennwortanforderung nicht angemeldet." },
                               {"OAMAGENT-02016", "Der angeforderten Ressource ist kein g\u00fcltiges Authentifizierungsschema zugeordnet. " },
                               {"OAMAGENT-02017", "Ein Plug-in f\u00fcr das Authentifizierungsschema hat die Authentifizierung der Zugangsdaten abgelehnt." },
                               {"OAMAGENT-02018", "Der Host und der Port der angeforderten Ressource konnten in der Policy-Datenbank nicht gefunden werden. Pr\u00fcfen Sie, ob der entsprechende Directory-Service ausgef\u00fchrt wird." },
                               {"OAMAGENT-02019", "Der Benutzer, der den Zugriff anfordert, wurde nicht authentifiziert." },
                               {"OAMAGENT-02020", "Fehler beim Cachen der Konfigurationsparameter" },
                               {"OAMAGENT-02021", "Access Server hat einen schwerwiegenden Fehler ohne detaillierte Informationen zur\u00fcckgegeben." },
                               {"OAMAGENT-02022", "Ein Authentifizierungsschritt fehlt." },
                               {"OAMAGENT-02023", "Die angeforderte Ressource konnte keiner Policy-Domain in der Policy-Datenbank zugeordnet werden. Pr\u00fcfen Sie, ob der entsprechende Directory-Service ausgef\u00fchrt wird." },
                               {"OAMAGENT-02024", "Ressource {0} ist ungesch\u00fctzt, sodass kein zugeordnetes Authentifizierungsschema vorhanden ist." },
                               {"OAMAGENT-02025", "Benutzer OK" },
                               {"OAMAGENT-02026", "Ein Plug-in f\u00fcr das Authentifizierungsschema hat die Verarbeitung der Zugangsdaten abgebrochen." },
                               {"OAMAGENT-02027", "Oracle AccessGate-API wird nicht initialisiert."},
                               {"OAMAGENT-02028", "Die Policy-Regel, die auf die angeforderte Ressource und den angeforderten Vorgang angewendet wird, konnte in der Policy-Datenbank nicht gefunden werden. Pr\u00fcfen Sie, ob der entsprechende Directory-Service ausgef\u00fchrt wird." },
                               {"OAMAGENT-02029", "Das Kennwort ist bereits abgelaufen." },
                               {"OAMAGENT-02030", "Die f\u00fcr das Authentifizierungsschema konfigurierten Plug-ins haben kein Benutzerprofil gew\u00e4hlt."},
                               {"OAMAGENT-02031", "Keine ObAccessClient.xml-Konfigurationsdatei"},
                               {"OAMAGENT-02032", "Vorgang zum \u00c4ndern des Benutzereintrags nicht erfolgreich."},
                               {"OAMAGENT-02033", "Sessiontoken ist entweder null oder ung\u00fcltig." },
                               {"OAMAGENT-02034", "Benutzer gesperrt" },
                               {"OAMAGENT-02035", "Unbekannter Fehler"},
                               {"OAMAGENT-02036", "Die bei der Anmeldung verwendeten Zugangsdaten entsprechen mehreren Benutzerprofilen im Identity-System. Die Entsprechung muss eindeutig sein." },
                               {"OAMAGENT-02037", "Das Authentifizierungsschema f\u00fcr die Policy-Regel, die auf die angeforderte Ressource und den angeforderten Vorgang angewendet wird, konnte in der Policy-Datenbank nicht gefunden werden. Pr\u00fcfen Sie, ob der entsprechende Directory-Service ausgef\u00fchrt wird." },
                               {"OAMAGENT-02038", "Im Authentifizierungsschema fehlt ein konfiguriertes Authentifizierungs-Plug-in." },
                               {"OAMAGENT-02039", "Falsches Kennwort f\u00fcr Benutzer" },
                               {"OAMAGENT-02040", "Session des Benutzers ist zu lange nicht mehr aktiv." },
                               {"OAMAGENT-02041", "Null oder fehlender Elementname in getItem()-Aufruf." },
                               {"OAMAGENT-02042", "F\u00fcr die zur Anmeldung verwendeten Zugangsdaten fehlt ein obligatorisches Kennwort." },
                               {"OAMAGENT-02043", "Session des Benutzers ist abgelaufen." },
                               {"OAMAGENT-02044", "" },
                               {"OAMAGENT-02045", "Die angeforderte Ressource ist leer." },
                               {"OAMAGENT-02046", "Benutzer wurde gesperrt, weil er die Anzahl der Anmeldeversuche \u00fcberschritten hat." },
                               {"OAMAGENT-02047", "OBACCESS_INSTALL_DIR nicht zum erwarteten Zeitpunkt eingestellt." },
                               {"OAMAGENT-02048", "Problem mit Cache." },
                               {"OAMAGENT-02049", "Die Client-ID in der Konfiguration ist null oder leer." },
                               {"OAMAGENT-02050", "Ressource {0} ist ungesch\u00fctzt." },
                               {"OAMAGENT-02051", "Kein Benutzer" },
                               {"OAMAGENT-02052", "F\u00fcr eine Autorisierungsentscheidung sind weitere Daten erforderlich." },
                               {"OAMAGENT-02053", "F\u00fcr die Policy-Regel oder -Domain ist kein Authentifizierungsschema definiert, das auf die angeforderte Ressource und den angeforderten Vorgang angewendet wird." },
                               {"OAMAGENT-02054", "Das AccessGate kann keinen der Access-Server kontaktieren." },
                               {"OAMAGENT-02055", "AccessGate mit der ID {0} hat nicht mit dem Access-Server kommuniziert. Weitere Informationen finden Sie in der Logdatei."},
                               {"OAMAGENT-02056", "Im Authentifizierungsschema fehlt der obligatorische Parameter im validate_password-Plug-in." },
                               {"OAMAGENT-02057", "Die Policy-Domain, die die angeforderte Ressource enth\u00e4lt, konnte in der Policy-Datenbank nicht gefunden werden. Pr\u00fcfen Sie, ob der entsprechende Directory-Service ausgef\u00fchrt wird." },
                               {"OAMAGENT-02058", "Das Authentifizierungsschema {0} weist im Auswahlfilter-Plug-in einen ung\u00fcltigen Auswahlfilter auf."},
                               {"OAMAGENT-02059", "Anforderungsparameter f\u00fcr isProtected()-Aufruf an Ressource {0} ist erforderlich." },
                               {"OAMAGENT-02060", "Ressource ist entweder null oder fehlt. " },
                               {"OAMAGENT-02061", "Der Zugriff des Benutzers auf die Ressource wurde abgelehnt." },
                               {"OAMAGENT-02062", "Auf dem Access-Server ist eine Exception aufgetreten." },
                               {"OAMAGENT-02063", "Das Mapping von Zugangsdaten zu einem Benutzerprofil war nicht erfolgreich. M\u00f6glicherweise kann der Access-Server keine Verbindung zum Benutzer-Directory herstellen, oder das Authentifizierungsschema enth\u00e4lt einen ung\u00fcltigen obMappingFilter-Parameter f\u00fcr das credential_mapping-Plug-in." },
                               {"OAMAGENT-02064", "Die Authentifizierungsebene des Benutzers reicht f\u00fcr eine angeforderte Ressource nicht aus." },
                               {"OAMAGENT-02065", "Angegebener Host/angegebene IP {0} ist nicht g\u00fcltig." },
                               {"OAMAGENT-02066", "Konfiguration konnte nicht in der Datei {0} gelesen oder in die Datei geschrieben werden." },
                               {"OAMAGENT-02067", "Prim\u00e4rer OAM-Servereintrag nicht gefunden." },
                               {"OAMAGENT-02068", "''{0}'' enth\u00e4lt ung\u00fcltigen Wert." },
                               {"OAMAGENT-02069", "Konfigurationsdatei {0} ist nicht vorhanden." },
                               {"OAMAGENT-02070", "Keine Exception." },
                               {"OAMAGENT-02071", "Unbekannte Exception." },
                               {"OAMAGENT-02072", "Vorgang {0} nicht erfolgreich." },
                               {"OAMAGENT-02073", "Interner Fehler." },
                               {"OAMAGENT-02074", "Objekte sind nicht mit derselben AccessClient-Instanz verkn\u00fcpft." },
                               {"OAMAGENT-02075", "Standard-AccessClient ist bereits initialisiert." },
                               {"OAMAGENT-02076", "Clientkompatibilit\u00e4tsmodus wird nicht unterst\u00fctzt." },
                               {"OAMAGENT-02077", "Authentifizierungstoken ist null oder ung\u00fcltig." },
                               {"OAMAGENT-02078", "Authentifizierungstoken ist abgelaufen." },
                               {"OAMAGENT-02079", "Session des Benutzers ist abgelaufen." },
                               {"OAMAGENT-02080", "Es wurde keine Session-ID in der Serverantwort gefunden." },
                               {"OAMAGENT-02081", "Es wurde wegen eines JPS-Konfigurationsfehlers oder fehlender Wallet-Datei bzw. fehlendem Agent-Schl\u00fcssel in der Wallet-Datei kein Agent-Schl\u00fcsseleintrag gefunden." },
                               {"OAMAGENT-02082", "JPS-Vorgangsfehler beim Ablesen des Schl\u00fcssels aus dem Wallet" },
                               {"OAMAGENT-02083", "Pr\u00fcfung der Zielressource war nicht erfolgreich." },
                               {"OAMAGENT-02084", "Ung\u00fcltige Identity Assertion des Benutzers." },
                               {"OAMAGENT-02085", "Pr\u00fcfung der Tokenausgabe-Policy war nicht erfolgreich." },
                               {"OAMAGENT-02086", "Die erforderliche Bootstrap-Konfiguration wurde nicht bereitgestellt." },
                               {"OAMAGENT-02087", "Die bereitgestellten OAM-Serverinformationen sind unvollst\u00e4ndig {0}." },
                               {"OAMAGENT-02088", "Zertifizierungsdetails fehlen." }
                            };

}
