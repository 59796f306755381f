/*
 * Supplies Polish text for log and error messages keyed by ids from OAMAGENT-02001 to
 * OAMAGENT-02088, as a ListResourceBundle whose rows come from the static contents table. The
 * static helpers get and res do not read that table directly. They go through a lazily cached
 * bundle that ResourceBundle.getBundle resolves from the shared base name for the JVM default
 * locale, so they return Polish text only when that locale resolves to this class. Message text
 * comes back unformatted, and any {0} placeholder is left for the caller to fill in.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * The _pl suffix on the base bundle name lets ResourceBundle.getBundle pick this class for Polish
 * locales. Keys missing here are then looked up in the parent chain, ending at the base
 * LoggingResourceBundle.
 */
public class LoggingResourceBundle_pl extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Shared by every caller in the JVM. It stays null until the first getBundle call and is reused
   * after that, so the bundle that was resolved first is never replaced.
   */
  private static ResourceBundle instance;
  /**
   * Resolves the bundle once and caches it in instance, so later calls skip the ResourceBundle
   * lookup. The locale is the JVM default at the moment of the first call, and changing the
   * default afterwards has no effect on the cached bundle.
   */
  public static final ResourceBundle getBundle()
  {
    // This null check is the only place the cache is filled. Without it, every call would repeat
    // the getBundle lookup.
    if (instance == null) {
      // The base name is passed without a locale suffix, and the locale search adds it. For
      // example, a default locale of pl_PL tries LoggingResourceBundle_pl_PL, then
      // LoggingResourceBundle_pl (this class), then the base name. If nothing matches,
      // MissingResourceException is thrown, and instance stays null for the next attempt.
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    // Returns the bundle for the first-seen locale, which may or may not be this class.
    return instance;
  }

  /**
   * Looks up messageCode in the cached bundle and its parents. For example, get("OAMAGENT-02003")
   * under a Polish default locale returns the 02003 row of contents. An unknown code throws
   * MissingResourceException rather than returning null. Every value in this table is a String, so
   * the cast inside getString succeeds for these keys.
   */
  public static String get(String messageCode) {
    // Calls getBundle first, so this can also throw MissingResourceException if the base bundle
    // cannot be found at all.
    return getBundle().getString(messageCode);
  }

  /**
   * Gives the same result as get for every input, including the exceptions.
   */
  public static String res(String messageCode) {
    // Delegates straight to get, so any change to get's lookup also changes res.
    return get(messageCode);
  }

  /**
   * ListResourceBundle calls this when it first needs its lookup table and builds its key map from
   * the rows. A null key or value in any row would make that build throw NullPointerException.
   */
  public Object[][] getContents() {
    // Hands back the same static array on every call, not a per-instance table.
    return contents;
  }

  /**
   * Each row is a {key, value} pair. Keys run from 02001 to 02088 in order, and each appears once.
   * A repeated key would let the later row's text win when the map is built. Several values carry
   * a {0} placeholder, such as 02008 (a user id), 02024 and 02050 (a resource), 02055 (an
   * AccessGate id) and 02069 (a file name). Callers must substitute these, for example with
   * java.text.MessageFormat, because get returns the raw pattern. Under MessageFormat a single
   * quote starts quoted text, so any new value containing an apostrophe needs it doubled. Some
   * rows share identical text (02006 and 02017, 02043 and 02079), so the id, not the wording,
   * tells those cases apart. Some values also end with a trailing space that is part of the
   * returned string.
   */
  static final Object[][] contents = {
    { "OAMAGENT-02001", 
    "Certyfikat u\u017cyty do zalogowania jest niepoprawny." }, 

    { "OAMAGENT-02002", 
    "Niepowodzenie diagnozy " }, 

    { "OAMAGENT-02003", 
    "Nieznany ID klienta" }, 

    { "OAMAGENT-02004", 
    "Schemat identyfikacji dla \u017c\u0105danego zasobu ma niepoprawnie skonfigurowane parametry." }, 

    { "OAMAGENT-02005", 
    "Operacja niedozwolona na tym serwerze." }, 

    { "OAMAGENT-02006", 
    "Wtyczka schematu identyfikacji odm\u00f3wi\u0142a identyfikacji uwierzytelnie\u0144." }, 

    { "OAMAGENT-02007", 
    "W uwierzytelnieniach u\u017cytych do zalogowania brakuje wymaganego certyfikatu." }, 

    { "OAMAGENT-02008", 
    "Na serwerze nie istnieje \u017cadna sesja dla podanego ID u\u017cytkownika: {0}. " }, 

    { "OAMAGENT-02009", 
    "Na serwerze nie istnieje \u017cadna sesja dla podanego ID sesji: {0}." }, 

    { "OAMAGENT-02010", 
    "Nie uda\u0142o si\u0119 zainicjalizowa\u0107 pakietu Oracle Access SDK. " }, 

    { "OAMAGENT-02011", 
    "Podany ID u\u017cytkownika ma warto\u015b\u0107 Null lub jest pusty." }, 

    { "OAMAGENT-02012", 
    "ID sesji ma warto\u015b\u0107 Null lub jest pusty." }, 

    { "OAMAGENT-02013", 
    "Szczeg\u00f3\u0142y sesji dla podanego ID sesji s\u0105 puste albo maj\u0105 warto\u015b\u0107 Null. Nie ma \u017cadnych szczeg\u00f3\u0142\u00f3w sesji do aktualizacji." }, 

    { "OAMAGENT-02014", 
    "Operacja nieobs\u0142ugiwana na tym serwerze." }, 

    { "OAMAGENT-02015", 
    "U\u017cytkownik nie zosta\u0142 zalogowany z powodu zmiany wymogu has\u0142a." }, 

    { "OAMAGENT-02016", 
    "Nie ma \u017cadnego poprawnego schematu identyfikacji powi\u0105zanego z \u017c\u0105danym zasobem. " }, 

    { "OAMAGENT-02017", 
    "Wtyczka schematu identyfikacji odm\u00f3wi\u0142a identyfikacji uwierzytelnie\u0144." }, 

    { "OAMAGENT-02018", 
    "Host i port z \u017c\u0105danego zasobu nie zosta\u0142 znaleziony w bazie danych dla za\u0142o\u017ce\u0144 systemowych. Prosz\u0119 sprawdzi\u0107, czy odpowiednia us\u0142uga katalogowa dzia\u0142a." }, 

    { "OAMAGENT-02019", 
    "U\u017cytkownik \u017c\u0105daj\u0105cy dost\u0119pu nie zosta\u0142 zidentyfikowany." }, 

    { "OAMAGENT-02020", 
    "B\u0142\u0105d zwi\u0105zany z parametrami konfiguracyjnymi pami\u0119ci podr\u0119cznej." }, 

    { "OAMAGENT-02021", 
    "Access Server zwr\u00f3ci\u0142 komunikat o b\u0142\u0119dzie krytycznym bez szczeg\u00f3\u0142owych informacji." }, 

    { "OAMAGENT-02022", 
    "Brak etapu identyfikacji." }, 

    { "OAMAGENT-02023", 
    "\u017b\u0105danego zasobu nie mo\u017cna by\u0142o odwzorowa\u0107 na domen\u0119 za\u0142o\u017ce\u0144 systemowych w bazie danych dla za\u0142o\u017ce\u0144 systemowych. Prosz\u0119 sprawdzi\u0107, czy odpowiednia us\u0142uga katalogowa dzia\u0142a." }, 

    { "OAMAGENT-02024", 
    "Zas\u00f3b {0} jest niechroniony i dlatego nie ma powi\u0105zanego schematu identyfikacji." }, 

    { "OAMAGENT-02025", 
    "U\u017cytkownik OK" }, 

    { "OAMAGENT-02026", 
    "Wtyczka schematu identyfikacji przesta\u0142a przetwarza\u0107 uwierzytelnienia." }, 

    { "OAMAGENT-02027", 
    "Oracle AccessGate API nie jest zainicjalizowany." }, 

    { "OAMAGENT-02028", 
    "Regu\u0142a za\u0142o\u017ce\u0144 systemowych, kt\u00f3ra ma zastosowanie do \u017c\u0105danego zasobu i operacji, nie zosta\u0142a znaleziona w bazie danych dla za\u0142o\u017ce\u0144 systemowych. Prosz\u0119 sprawdzi\u0107, czy odpowiednia us\u0142uga katalogowa dzia\u0142a." }, 

    { "OAMAGENT-02029", 
    "Has\u0142o ju\u017c wygas\u0142o." }, 

    { "OAMAGENT-02030", 
    "Wtyczki skonfigurowane dla schematu identyfikacji nie wybra\u0142y profilu u\u017cytkownika." }, 

    { "OAMAGENT-02031", 
    "Brak pliku konfiguracyjnego ObAccessClient.xml." }, 

    { "OAMAGENT-02032", 
    "Niepowodzenie operacji modyfikowania wpisu u\u017cytkownika." }, 

    { "OAMAGENT-02033", 
    "Token sesji ma warto\u015b\u0107 Null lub jest niepoprawny." }, 

    { "OAMAGENT-02034", 
    "Odwo\u0142ano u\u017cytkownika" }, 

    { "OAMAGENT-02035", 
    "Nieznany b\u0142\u0105d." }, 

    { "OAMAGENT-02036", 
    "Uwierzytelnienia u\u017cyte do logowania odpowiadaj\u0105 wi\u0119cej ni\u017c jednemu profilowi u\u017cytkownika w systemie Identity System. Zgodno\u015b\u0107 musi by\u0107 jednoznaczna." }, 

    { "OAMAGENT-02037", 
    "Schemat identyfikacji dla regu\u0142y za\u0142o\u017ce\u0144 systemowych, kt\u00f3ry ma zastosowanie do \u017c\u0105danego zasobu i operacji, nie zosta\u0142 znaleziony w bazie danych dla za\u0142o\u017ce\u0144 systemowych. Prosz\u0119 sprawdzi\u0107, czy odpowiednia us\u0142uga katalogowa dzia\u0142a." }, 

    { "OAMAGENT-02038", 
    "W schemacie identyfikacji brakuje skonfigurowanej wtyczki identyfikacji." }, 

    { "OAMAGENT-02039", 
    "Niepoprawne has\u0142o u\u017cytkownika" }, 

    { "OAMAGENT-02040", 
    "Sesja u\u017cytkownika by\u0142a zbyt d\u0142ugo nieaktywna." }, 

    { "OAMAGENT-02041", 
    "Brak nazwy elementu w wywo\u0142aniu getItem() lub ma ona warto\u015b\u0107 Null." }, 

    { "OAMAGENT-02042", 
    "W uwierzytelnieniach u\u017cytych w celu zalogowania brakuje wymaganego has\u0142a." }, 

    { "OAMAGENT-02043", 
    "Sesja u\u017cytkownika wygas\u0142a." }, 

    { "OAMAGENT-02044", 
    "" }, 

    { "OAMAGENT-02045", 
    "\u017b\u0105dany zas\u00f3b jest pusty." }, 

    { "OAMAGENT-02046", 
    "U\u017cytkownik zosta\u0142 zablokowany wskutek przekroczenia dozwolonej liczby pr\u00f3b logowania." }, 

    { "OAMAGENT-02047", 
    "OBACCESS_INSTALL_DIR nie jest ustawiony, mimo \u017ce tego oczekiwano." }, 

    { "OAMAGENT-02048", 
    "Problem z pami\u0119ci\u0105 podr\u0119czn\u0105." }, 

    { "OAMAGENT-02049", 
    "ID klienta, wyst\u0119puj\u0105cy w konfiguracji, ma warto\u015b\u0107 Null lub jest pusty." }, 

    { "OAMAGENT-02050", 
    "Zas\u00f3b {0} jest niechroniony." }, 

    { "OAMAGENT-02051", 
    "Brak u\u017cytkownika" }, 

    { "OAMAGENT-02052", 
    "Do podj\u0119cia decyzji o autoryzacji potrzeba wi\u0119cej danych." }, 

    { "OAMAGENT-02053", 
    "Nie ma zdefiniowanego schematu identyfikacji dla regu\u0142y za\u0142o\u017ce\u0144 systemowych lub dla domeny za\u0142o\u017ce\u0144 systemowych, kt\u00f3ry mia\u0142by zastosowanie do \u017c\u0105danego zasobu i operacji." }, 

    { "OAMAGENT-02054", 
    "Bramka AccessGate nie mo\u017ce si\u0119 skontaktowa\u0107 z \u017cadnym serwerem Access Server." }, 

    { "OAMAGENT-02055", 
    "Bramce AccessGate o ID {0} nie uda\u0142o si\u0119 skomunikowa\u0107 z serwerem dost\u0119pu. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w pliku dziennika." }, 

    { "OAMAGENT-02056", 
    "W schemacie identyfikacji, we wtyczce validate_password brakuje wymaganego parametru." }, 

    { "OAMAGENT-02057", 
    "Domena za\u0142o\u017ce\u0144 systemowych, kt\u00f3ra obejmuje \u017c\u0105dany zas\u00f3b, nie zosta\u0142a znaleziona w bazie danych dla za\u0142o\u017ce\u0144 systemowych. Prosz\u0119 sprawdzi\u0107, czy odpowiednia us\u0142uga katalogowa dzia\u0142a." }, 

    { "OAMAGENT-02058", 
    "Schemat identyfikacji {0} ma w swojej wtyczce filtra wyboru ustawiony niepoprawny filtr wyboru." }, 

    { "OAMAGENT-02059", 
    "S\u0105 potrzebne parametry \u017c\u0105dania dla wywo\u0142ania isProtected() zasobu {0}." }, 

    { "OAMAGENT-02060", 
    "Zas\u00f3b ma warto\u015b\u0107 Null lub go nie ma. " }, 

    { "OAMAGENT-02061", 
    "Odmowa (u\u017cytkownikowi) dost\u0119pu do zasobu." }, 

    { "OAMAGENT-02062", 
    "Wyst\u0105pi\u0142 wyj\u0105tek w serwerze Access Server." }, 

    { "OAMAGENT-02063", 
    "Nie uda\u0142o si\u0119 odwzorowa\u0107 uwierzytelnie\u0144 na profil u\u017cytkownika. Access Server mo\u017ce nie mie\u0107 mo\u017cliwo\u015bci po\u0142\u0105czenia si\u0119 z katalogiem u\u017cytkownika albo w schemacie identyfikacji jest u\u017cyty dla wtyczki credential_mapping niepoprawny parametr obMappingFilter." }, 

    { "OAMAGENT-02064", 
    "Poziom identyfikacji u\u017cytkownika jest niewystarczaj\u0105cy dla \u017c\u0105danego zasobu." }, 

    { "OAMAGENT-02065", 
    "Podany host/IP {0} jest niepoprawny." }, 

    { "OAMAGENT-02066", 
    "Nie uda\u0142o si\u0119 odczyta\u0107 konfiguracji odczytu/zapisu dla pliku {0}." }, 

    { "OAMAGENT-02067", 
    "Nie znaleziono wpisu g\u0142\u00f3wnego serwera OAM." }, 

    { "OAMAGENT-02068", 
    "{0} zawiera niepoprawn\u0105 warto\u015b\u0107." }, 

    { "OAMAGENT-02069", 
    "Plik konfiguracyjny \"{0}\" nie istnieje." }, 

    { "OAMAGENT-02070", 
    "Nie ma \u017cadnego wyj\u0105tku." }, 

    { "OAMAGENT-02071", 
    "Nieznany wyj\u0105tek." }, 

    { "OAMAGENT-02072", 
    "Nie uda\u0142o si\u0119 wykona\u0107 operacji {0}." }, 

    { "OAMAGENT-02073", 
    "B\u0142\u0105d wewn\u0119trzny." }, 

    { "OAMAGENT-02074", 
    "Obiekty nie s\u0105 powi\u0105zane z t\u0105 sam\u0105 instancj\u0105 klienta dost\u0119pu (AccessClient)." }, 

    { "OAMAGENT-02075", 
    "Domy\u015blny klient dost\u0119pu (AccessClient) jest ju\u017c zainicjalizowany." }, 

    { "OAMAGENT-02076", 
    "Tryb zgodno\u015bci klienta nie jest obs\u0142ugiwany." }, 

    { "OAMAGENT-02077", 
    "Token identyfikacyjny ma warto\u015b\u0107 Null lub jest niepoprawny." }, 

    { "OAMAGENT-02078", 
    "Token identyfikacyjny wygas\u0142." }, 

    { "OAMAGENT-02079", 
    "Sesja u\u017cytkownika wygas\u0142a." }, 

    { "OAMAGENT-02080", 
    "W odpowiedzi serwera nie znaleziono ID sesji." }, 

    { "OAMAGENT-02081", 
    "Nie znaleziono \u017cadnego wpisu klucza agenta, poniewa\u017c wyst\u0105pi\u0142 b\u0142\u0105d konfiguracji JPS albo nie istnieje plik portfela lub portfel ten nie zawiera klucza agenta." }, 

    { "OAMAGENT-02082", 
    "Niepowodzenie operacji JPS podczas odczytywania klucza z portfela" }, 

    { "OAMAGENT-02083", 
    "Nie uda\u0142o si\u0119 sprawdzi\u0107 zasobu docelowego." }, 

    { "OAMAGENT-02084", 
    "Niepoprawna asercja to\u017csamo\u015bci u\u017cytkownika." }, 

    { "OAMAGENT-02085", 
    "Nie uda\u0142o si\u0119 sprawdzi\u0107 za\u0142o\u017ce\u0144 systemowych dot. wydawania token\u00f3w." }, 

    { "OAMAGENT-02086", 
    "Nie podano wymaganej konfiguracji rozruchu." }, 

    { "OAMAGENT-02087", 
    "Podano niepe\u0142ne informacje o serwerze OAM - {0}." }, 

    { "OAMAGENT-02088", 
    "Brak szczeg\u00f3\u0142\u00f3w certyfikatu." } };
}
