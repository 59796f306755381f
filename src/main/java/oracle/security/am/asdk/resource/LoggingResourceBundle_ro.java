/*
 * Supplies the Romanian texts for the access SDK's logging messages, keyed by message identifiers
 * of the form OAMAGENT-020NN, as a ListResourceBundle. The Java resource bundle machinery builds
 * its lookup table from the two-column array returned by getContents. The static helpers are
 * separate from that table. They load the base bundle family for the JVM's default locale, cache
 * it in a static field, and answer lookups from it. As a result, get and res return the Romanian
 * text only when the default locale resolves to this class.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Holds the message table for the Romanian locale variant of the LoggingResourceBundle family; its
 * static methods serve whichever variant the default locale selects.
 */
public class LoggingResourceBundle_ro extends ListResourceBundle implements MessageIdKeyResourceBundle {
  /**
   * Stays null until the first getBundle call, then holds the resolved bundle for the rest of the
   * class's life; later changes to the default locale have no effect on it.
   */
  private static ResourceBundle instance = null;
  /**
   * Lazily resolves and caches the bundle. The first call performs the lookup, and every later
   * call returns the same cached object without consulting the locale again.
   */
  public static final ResourceBundle getBundle() {
    // The null test is what limits the lookup to the first call; without it, each call would
    // repeat the resolution.
    if (instance == null) {
      // Resolution uses the base name together with the default locale, not this class directly.
      // With a Romanian default locale the candidate chain reaches LoggingResourceBundle_ro. Under
      // other locales it ends at another variant or at the base bundle.
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return instance;
  }

  /**
   * Looks up a message by its identifier in the cached bundle. For example, get("OAMAGENT-02050")
   * with the Romanian bundle resolved returns "Resursa {0} este neprotejată." with the placeholder
   * still in place.
   */
  public static String get(String key) {
    // getString searches the resolved bundle and then its parent chain. It throws
    // MissingResourceException when no bundle in that chain has the key, and NullPointerException
    // for a null key.
    return getBundle().getString(key);
  }

  /**
   * Gives the same result as get, including the same exceptions, because it only forwards the key.
   */
  public static String res(String key) {
    return get(key);
  }

  /**
   * A public no-argument constructor is required because ResourceBundle.getBundle creates bundle
   * classes reflectively; without it, loading this locale variant would fail.
   */
  public LoggingResourceBundle_ro() {
    super();
  }

  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it once, on the
   * first lookup against an instance, to build its key-to-text map, so changes made to the array
   * afterwards do not reach that map.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a message identifier with its Romanian text, and rows may appear in any order.
   * Some texts, for example OAMAGENT-02008 and OAMAGENT-02024, contain a {0} argument slot.
   * Nothing in this class fills that slot; callers receive the raw pattern and must format it
   * themselves. Some different identifiers share identical wording, for example OAMAGENT-02006 and
   * OAMAGENT-02017, so the identifier rather than the text is what tells one message from another.
   * A new message needs only a row with a fresh identifier; each locale variant of the family
   * supplies its own rows for the same identifiers.
   */
  static final Object[][] contents = { { "OAMAGENT-02001", "Certificatul utilizat pentru conectare este nevalid." },
      { "OAMAGENT-02002", "Diagnostice eşuate" }, { "OAMAGENT-02003", "ID client necunoscut" },
      { "OAMAGENT-02004",
          "Schema de autentificare pentru resursa solicitată are configuraţi parametri nevalizi." },
      { "OAMAGENT-02005", "Operaţia nu este permisă pe acest server." },
      { "OAMAGENT-02006", "Un plug-in pentru schema de autentificare a refuzat autentificarea acreditărilor." }, {
        "OAMAGENT-02007",
          "Acreditările utilizate pentru conectare nu conţin un certificat care este obligatoriu." }, {
            "OAMAGENT-02008", "Nu există nicio sesiune pe server pentru ID-ul de utilizator dat, {0}. " }, {
              "OAMAGENT-02009", "Nu există nicio sesiune pe server pentru ID-ul de sesiune dat, {0}. " }, {
                "OAMAGENT-02010", "Iniţializarea Oracle Access SDK a eşuat." }, {
                  "OAMAGENT-02011", "ID-ul de utilizator specificat este nul sau gol." }, {
                    "OAMAGENT-02012", "ID-ul de sesiune este nul sau gol." }, {
                      "OAMAGENT-02013",
          "Detaliile sesiunii pentru ID-ul de sesiune dat sunt nule sau goale. Nu există detalii de sesiune pentru actualizare." }, {
            "OAMAGENT-02014", "Operaţia nu este acceptată pe acest server." }, {
              "OAMAGENT-02015", "Utilizatorul nu a fost conectat din cauza modificării cerinţelor pentru parolă." }, {
                "OAMAGENT-02016",
          "Nu există nici o schemă de autentificare validă asociată cu resursa solicitată. " }, {
            "OAMAGENT-02017",
          "Un plug-in pentru schema de autentificare a refuzat autentificarea acreditărilor." }, {
            "OAMAGENT-02018",
          "Gazda şi portul resursei solicitate nu au putut fi găsite în baza de date pentru politici. Verificaţi dacă serviciul de director corespunzător este pornit." },
      { "OAMAGENT-02019", "Utilizatorul care solicită accesul nu a fost autentificat." },
      { "OAMAGENT-02020", "Eroare a parametrilor de configurare a cache-ului." },
      { "OAMAGENT-02021", "Access Server a returnat o eroare fatală fără nicio informaţie detaliată." },
      { "OAMAGENT-02022", "Lipseşte un pas din autentificare." }, {
        "OAMAGENT-02023",
          "Resursa solicitată nu a putut fi mapată la un domeniu de politici din baza de date pentru politici. Verificaţi dacă serviciul de director corespunzător este pornit." }, {
            "OAMAGENT-02024",
          "Resursa {0} nu este protejată, deci nu este asociată nicio schemă de autentificare." },
      { "OAMAGENT-02025", "Utilizator OK" },
      { "OAMAGENT-02026", "Un plug-in pentru schema de autentificare a abandonat procesarea acreditărilor." },
      { "OAMAGENT-02027", "API-ul Oracle AccessGate nu este iniţializat." }, {
        "OAMAGENT-02028",
          "Regula pentru politici valabilă pentru resursa şi operaţia solicitate nu a putut fi găsită în baza de date pentru politici. Verificaţi dacă serviciul de director corespunzător este pornit." },
      { "OAMAGENT-02029", "Parola a expirat deja." }, {
        "OAMAGENT-02030", "Plug-in-urile configurate pentru schema de autentificare nu au selectat nici un profil de utilizator." }, {
          "OAMAGENT-02031", "Nu există niciun fişier de configurare ObAccessClient.xml." },
      { "OAMAGENT-02032", "Operaţia de modificare a intrării utilizatorului a eşuat." },
      { "OAMAGENT-02033", "Tokenul de sesiune este nul sau nevalid." },
      { "OAMAGENT-02034", "Utilizator revocat" }, { "OAMAGENT-02035", "Eroare necunoscută." }, {
        "OAMAGENT-02036",
          "Acreditările utilizate la conectare corespund mai multor profiluri de utilizatori din Identity System. Corespondenţa trebuie să fie unică." }, {
            "OAMAGENT-02037",
          "Schema de autentificare pentru regula pentru politici valabilă pentru resursa şi operaţia solicitate nu a putut fi găsită în baza de date pentru politici. Verificaţi dacă serviciul de director corespunzător este pornit." }, {
            "OAMAGENT-02038", "Din schema de autentificare lipseşte un plug-in de autentificare configurat." },
      { "OAMAGENT-02039", "Parolă greşită utilizator" },
      { "OAMAGENT-02040", "Sesiunea utilizatorului a fost inactivă prea mult timp." }, {
        "OAMAGENT-02041", "Nume de element nul sau inexistent la apelarea metodei getItem()." }, {
          "OAMAGENT-02042", "Din acreditările utilizate pentru conectare lipseşte parola obligatorie." },
      { "OAMAGENT-02043", "Sesiunea utilizatorului a expirat." }, { "OAMAGENT-02044", "" },
      { "OAMAGENT-02045", "Resursa solicitată este goală." }, {
        "OAMAGENT-02046",
          "Utilizatorului i-a fost blocat accesul din cauza numărului excesiv de încercări de conectare." }, {
            "OAMAGENT-02047", "OBACCESS_INSTALL_DIR nu a fost setat la momentul aşteptat." },
      { "OAMAGENT-02048", "Problemă de memorie cache." }, {
        "OAMAGENT-02049", "ID-ul de client din configuraţie este nul sau necompletat." },
      { "OAMAGENT-02050", "Resursa {0} este neprotejată." }, { "OAMAGENT-02051", "Niciun utilizator" },
      { "OAMAGENT-02052", "Pentru o decizie de autorizare, sunt necesare mai multe date." }, {
        "OAMAGENT-02053",
          "Nu a fost definită nici o schemă de autentificare pentru regula sau domeniul pentru politici valabil pentru resursa şi operaţia solicitate." }, {
            "OAMAGENT-02054", "AccessGate nu poate contacta nici o componentă Access Server." }, {
              "OAMAGENT-02055",
          "AccessGate cu ID-ul {0} a eşuat la comunicarea cu serverul de acces. Pentru informaţii suplimentare, consultaţi fişierul jurnal." },
      {
        "OAMAGENT-02056",
          "Schema de autentificare nu conţine parametrul obligatoriu din plug-inul validate_password." }, {
        "OAMAGENT-02057",
          "Domeniul de politici care include resursa solicitată nu a putut fi găsit în baza de date pentru politici. Verificaţi dacă serviciul de director corespunzător este pornit." },
      {
        "OAMAGENT-02058",
          "Schema de autentificare {0} conţine un filtru de selecţie nevalid în plug-inul filtrului de selecţie." }, {
        "OAMAGENT-02059", "Pentru apelarea isProtected() sunt necesari parametrii solicitaţi pentru resursa {0}." },
      { "OAMAGENT-02060", "Resursa este nulă sau lipseşte." },
      { "OAMAGENT-02061", "Accesul utilizatorului la resursă este interzis." },
      { "OAMAGENT-02062", "A survenit o excepţie în Access Server." }, {
        "OAMAGENT-02063",
          "Maparea acreditărilor la un profil de utilizator a eşuat. Este posibil ca Access Server să nu se poată conecta la directorul de utilizatori sau ca schema de autentificare să conţină un parametru obMappingFilter nevalid pentru plug-in-ul credential_mapping." }, {
            "OAMAGENT-02064",
          "Nivelul de autentificare al utilizatorului nu este suficient pentru o resursă solicitată." },
      { "OAMAGENT-02065", "Gazda/IP-ul specificat {0} nu este valid." },
      { "OAMAGENT-02066", "Eşec la citirea/scrierea configuraţiei în fişierul {0}." },
      { "OAMAGENT-02067", "Intrarea din serverul OAM principal nu a fost găsită." },
      { "OAMAGENT-02068", "{0} conţine o valoare nevalidă." }, { "OAMAGENT-02069", "Fişierul de configurare {0} nu există." },
      { "OAMAGENT-02070", "Nu există excepţii." }, { "OAMAGENT-02071", "Excepţie necunoscută." },
      { "OAMAGENT-02072", "Eşec la efectuarea operaţiei {0}." }, { "OAMAGENT-02073", "Eroare internă." },
      { "OAMAGENT-02074", "Obiectele nu sunt asociate cu aceeaşi instanţă AccessClient." }, {
        "OAMAGENT-02075", "AccessClient prestabilit este iniţializat deja." },
      { "OAMAGENT-02076", "Modul de compatibilitate cu clientul nu este acceptat." },
      { "OAMAGENT-02077", "Tokenul de autentificare este nul sau nevalid." },
      { "OAMAGENT-02078", "Tokenul de autentificare a expirat." },
      { "OAMAGENT-02079", "Sesiunea utilizatorului a expirat." }, {
        "OAMAGENT-02080", "În răspunsul de la server nu a putut fi găsit niciun ID de sesiune." }, {
          "OAMAGENT-02081",
          "Nu a fost găsită nicio intrare pt. cheia de agent, din cauza unei erori de configurare a JSP-ului sau din cauză că fişierul pt. wallet nu există ori nu conţine nicio cheie de agent." },
      { "OAMAGENT-02082", "Eşec la operaţia JSP în timpul citirii  cheii din wallet" },
      { "OAMAGENT-02083", "Eşec la verificarea resursei destinaţie." },
      { "OAMAGENT-02084", "Afirmaţie nevalidă pt. identitatea utilizatorului" }, {
        "OAMAGENT-02085", "Eşec la verificarea politicii de emitere a tokenului." }, {
          "OAMAGENT-02086", "Configuraţia bootstrapului nu a fost introdusă, dar este obligatorie." }, {
            "OAMAGENT-02087", "Au fost introduse informaţii incomplete despre serverul OAM: {0}." }, {
              "OAMAGENT-02088", "Detaliile certificatului lipsesc." } };
}
