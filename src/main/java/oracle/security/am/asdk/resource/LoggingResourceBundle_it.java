/*
 * Supplies Italian message texts for logging, keyed by message IDs of the form OAMAGENT-020nn, and
 * offers static helpers that fetch a text by key. The Java resource-bundle machinery calls
 * getContents when it loads this class for an Italian locale, and builds its key lookup from the
 * returned rows. The static helpers do not read this class's table directly. getBundle resolves
 * the base bundle name against the JVM default locale and caches the result in a static field, and
 * get and res look keys up through that cached bundle, so the text they return depends on the
 * default locale at the first call.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be supplied; lookup by key, key
 * enumeration and, when loaded through ResourceBundle.getBundle, fallback to any parent bundle for
 * keys absent here come from the superclass. The _it suffix on the class name is what lets
 * ResourceBundle.getBundle select it for Italian locales.
 */
public class LoggingResourceBundle_it extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Holds the result of the first successful getBundle call and is null until then. The field is
   * static per class, so it is filled separately from the matching field of any other locale
   * class.
   */
  private static ResourceBundle instance;

  /**
   * Loads by the base name with the default locale instead of returning this Italian class. Under
   * a Dutch default locale, for example, the cached bundle is the _nl one, and under a locale with
   * no matching class it is whatever ResourceBundle.getBundle falls back to. Once the bundle is
   * cached, later changes to the default locale no longer affect the result.
   */
  public static final ResourceBundle getBundle()
  {
    // The first caller triggers the load, and every later call reuses the cached reference.
    if (instance == null) {
      // ResourceBundle.getBundle throws MissingResourceException when no bundle with this base
      // name can be found. The exception leaves the field null, so the next call tries to load
      // again.
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }

    return instance;
  }

  /**
   * Delegates to ResourceBundle.getString, which searches the resolved bundle and then its
   * parents. For example, with an Italian default locale, get("OAMAGENT-02003") returns "ID client
   * sconosciuto". An unknown key raises MissingResourceException, and a null key raises
   * NullPointerException.
   */
  public static String get(String key)
  {
    return getBundle().getString(key);
  }

  /**
   * Returns the same result as get, offering a second name for the same lookup.
   */
  public static String res(String key)
  {
    return get(key);
  }

  /**
   * Returns the same shared static array on every call rather than a copy.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a key with its message. ListResourceBundle reads the rows into a map, so a
   * repeated key would keep its last value, and different keys may share a text, as OAMAGENT-02006
   * and OAMAGENT-02017 do. Placeholders such as {0} follow java.text.MessageFormat syntax. In the
   * texts that contain a placeholder, the apostrophe is doubled because MessageFormat treats a
   * single quote as a quoting mark. For example, "L''host/IP {0} fornito non è valido." formatted
   * with the argument "srvhost" gives "L'host/IP srvhost fornito non è valido."
   */
  static final Object[][] contents = { { "OAMAGENT-02001", "Il certificato utilizzato per il login non è valido." }, { "OAMAGENT-02002", "Diagnostica non riuscita " }, { "OAMAGENT-02003", "ID client sconosciuto" }, { "OAMAGENT-02004", "Lo schema di autenticazione per la risorsa richiesta ha parametri configurati non validi." }, { "OAMAGENT-02005", "Operazione non consentita su questo server." }, { "OAMAGENT-02006", "Un plugin dello schema di autenticazione ha negato l'autenticazione per le credenziali." }, { "OAMAGENT-02007", "Nelle credenziali usate per il login manca un certificato obbligatorio." }, { "OAMAGENT-02008", "Nel server non esistono sessioni per l''ID utente {0} specificato. " }, { "OAMAGENT-02009", "Nel server non esistono sessioni per l''ID sessione {0} specificato." }, { "OAMAGENT-02010", "Inizializzazione di Oracle Access SDK non riuscita. " }, { "OAMAGENT-02011", "L'ID utente fornito è nullo o vuoto." }, { "OAMAGENT-02012", "L'ID sessione è nullo o vuoto." }, { "OAMAGENT-02013", "I dettagli di sessione per l'ID sessione specificato sono nulli o vuoti. Nessun dettaglio di sessione da aggiornare." }, { "OAMAGENT-02014", "Operazione non supportata su questo server." }, { "OAMAGENT-02015", "Login dell'utente non eseguito a causa di una modifica del requisito della password." }, { "OAMAGENT-02016", "Nessuno schema di autenticazione valido associato alla risorsa richiesta. " }, { "OAMAGENT-02017", "Un plugin dello schema di autenticazione ha negato l'autenticazione per le credenziali." }, { "OAMAGENT-02018", "Impossibile trovare nel database dei criteri l'host e la porta della risorsa richiesta. Controllare che il servizio di directory corrispondente sia attivo." }, { "OAMAGENT-02019", "L'utente che richiede l'accesso non ha eseguito l'autenticazione." }, { "OAMAGENT-02020", "Errore dei parametri di configurazione della cache." }, { "OAMAGENT-02021", "Access Server ha restituito un errore irreversibile senza informazioni dettagliate." }, { "OAMAGENT-02022", "Manca una fase di autenticazione." }, { "OAMAGENT-02023", "Impossibile mappare la risorsa richiesta a un dominio dei criteri nel database dei criteri. Controllare che il servizio di directory corrispondente sia attivo." }, { "OAMAGENT-02024", "La risorsa {0} non è protetta, pertanto non esiste alcuno schema di autenticazione associato." }, { "OAMAGENT-02025", "Utente OK" }, { "OAMAGENT-02026", "Un plugin dello schema di autenticazione ha interrotto l'elaborazione delle credenziali." }, { "OAMAGENT-02027", "API Oracle AccessGate non inizializzata." }, { "OAMAGENT-02028", "Impossibile trovare nel database dei criteri la regola dei criteri applicabile alla risorsa e all'operazione richieste. Controllare che il servizio di directory corrispondente sia attivo." }, { "OAMAGENT-02029", "La password è già scaduta." }, { "OAMAGENT-02030", "Un profilo utente non è stato selezionato dai plugin configurati per lo schema di autenticazione." }, { "OAMAGENT-02031", "Nessun file di configurazione ObAccessClient.xml." }, { "OAMAGENT-02032", "L'operazione di modifica della voce utente non è riuscita." }, { "OAMAGENT-02033", "Token sessione nullo o non valido." }, { "OAMAGENT-02034", "Utente revocato" }, { "OAMAGENT-02035", "Errore sconosciuto." }, { "OAMAGENT-02036", "Le credenziali utilizzate nel login corrispondono a più profili utente in Identity System. La corrispondenza deve essere univoca." }, { "OAMAGENT-02037", "Impossibile trovare nel database dei criteri lo schema di autenticazione della regola dei criteri applicabile alla risorsa e all'operazione richieste. Controllare che il servizio di directory corrispondente sia attivo." }, { "OAMAGENT-02038", "Allo schema di autenticazione manca un plugin di autenticazione configurato." }, { "OAMAGENT-02039", "Password utente errata" }, { "OAMAGENT-02040", "La sessione dell'utente è rimasta inattiva troppo a lungo." }, { "OAMAGENT-02041", "Nome di elemento nullo o mancante nella chiamata getItem()." }, { "OAMAGENT-02042", "Nelle credenziali usate per il login manca una password obbligatoria." }, { "OAMAGENT-02043", "La sessione dell'utente è scaduta." }, { "OAMAGENT-02044", "" }, { "OAMAGENT-02045", "La risorsa richiesta è vuota." }, { "OAMAGENT-02046", "L'utente è stato bloccato perché ha superato il numero consentito di tentativi di login." }, { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR non impostato quando previsto." }, { "OAMAGENT-02048", "Problema di cache." }, { "OAMAGENT-02049", "L'ID client nella configurazione è nullo o vuoto." }, { "OAMAGENT-02050", "La risorsa {0} non è protetta." }, { "OAMAGENT-02051", "Nessun utente" }, { "OAMAGENT-02052", "Per una decisione di autorizzazione sono richiesti ulteriori dati." }, { "OAMAGENT-02053", "Non è definito alcuno schema di autenticazione per la regola o il dominio dei criteri applicabile alla risorsa e all'operazione richieste." }, { "OAMAGENT-02054", "AccessGate non è in grado di contattare alcun Access Server." }, { "OAMAGENT-02055", "AccessGate con ID {0} non in grado di comunicare con Access Server. Vedere il file di log per ulteriori informazioni." }, { "OAMAGENT-02056", "Nello schema di autenticazione manca il parametro obbligatorio nel plugin validate_password." }, { "OAMAGENT-02057", "Impossibile trovare nel database dei criteri il dominio dei criteri che include la risorsa richiesta. Controllare che il servizio di directory corrispondente sia attivo." }, { "OAMAGENT-02058", "Lo schema di autenticazione {0} dispone di un filtro di selezione non valido nel plugin dei filtri di selezione." }, { "OAMAGENT-02059", "Sono necessari i parametri della richiesta per la chiamata isProtected() della risorsa {0}." }, { "OAMAGENT-02060", "Risorsa nulla o mancante. " }, { "OAMAGENT-02061", "L'accesso dell'utente alla risorsa è negato." }, { "OAMAGENT-02062", "Si è verificata un'eccezione in Access Server." }, { "OAMAGENT-02063", "Il mapping delle credenziali a un profilo utente non è riuscito. Access Server potrebbe non essere in grado di connettersi alla directory utenti oppure lo schema di autenticazione potrebbe avere un parametro obMappingFilter non valido per il plugin credential_mapping." }, { "OAMAGENT-02064", "Il livello di autenticazione dell'utente è insufficiente per una risorsa richiesta." }, { "OAMAGENT-02065", "L''host/IP {0} fornito non è valido." }, { "OAMAGENT-02066", "Lettura/scrittura del file di configurazione {0} non riuscita" }, { "OAMAGENT-02067", "Voce del server OAM primario non trovata." }, { "OAMAGENT-02068", "{0} contiene un valore non valido." }, { "OAMAGENT-02069", "File di configurazione {0} inesistente." }, { "OAMAGENT-02070", "Nessuna eccezione." }, { "OAMAGENT-02071", "Eccezione sconosciuta." }, { "OAMAGENT-02072", "Esecuzione dell''operazione {0} non riuscita." }, { "OAMAGENT-02073", "Errore interno" }, { "OAMAGENT-02074", "Gli oggetti non sono associati alla stessa istanza AccessClient." }, { "OAMAGENT-02075", "AccessClient predefinito già inizializzato." }, { "OAMAGENT-02076", "La modalità compatibilità client non è supportata." }, { "OAMAGENT-02077", "Il token di autenticazione è nullo o non valido." }, { "OAMAGENT-02078", "Il token di autenticazione è scaduto." }, { "OAMAGENT-02079", "La sessione utente è scaduta." }, { "OAMAGENT-02080", "Nessun ID sessione trovato nella risposta del server." }, { "OAMAGENT-02081", "Nessuna voce di chiave agente trovata a causa di un errore di configurazione JPS oppure il file del wallet non esiste o non contiene la chiave agente." }, { "OAMAGENT-02082", "Errore dell'operazione JPS durante la lettura della chiave dal wallet" }, { "OAMAGENT-02083", "Controllo della risorsa di destinazione non riuscito." }, { "OAMAGENT-02084", "Asserzione dell'identità utente non valida." }, { "OAMAGENT-02085", "Controllo del criterio di emissione token non riuscito." }, { "OAMAGENT-02086", "La configurazione bootstrap richiesta non è stata fornita." }, { "OAMAGENT-02087", "Informazioni server OAM fornite non complete {0}." }, { "OAMAGENT-02088", "Dettagli certificato mancanti." } };
}
