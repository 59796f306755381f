/*
 * Supplies the Hungarian-locale texts for the agent SDK's log and error messages, keyed by message
 * ids of the form OAMAGENT-020xx, through the standard ListResourceBundle lookup. The static
 * helpers do not read this class's table directly: they load the base bundle by name, so the Java
 * lookup picks the locale variant from the JVM default locale and falls back to the base bundle
 * for keys it lacks. As an instance, the class serves its own table when the resource bundle
 * machinery picks it for the Hungarian locale.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * ResourceBundle.getBundle can instantiate this class by its _hu suffix when the requested or
 * default locale is Hungarian. ListResourceBundle builds its key lookup from getContents, so the
 * table below is all this variant adds.
 */
public class LoggingResourceBundle_hu extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Holds the bundle cached by getBundle for the lifetime of the class. It stays null until the
   * first getBundle call and is then reused for every later lookup.
   */
  private static ResourceBundle instance = null;

  /**
   * Loads the base bundle by name on the first call only. The name carries no locale, so the
   * locale comes from the JVM default when that first call runs. A later change of default locale
   * does not reload it, because the cached instance is returned from then on.
   */
  public static final ResourceBundle getBundle()
  {
    // The null check is the only guard on loading, so the first caller to reach this line fixes
    // the cached bundle.
    if (instance == null) {
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return instance;
  }

  /**
   * Reads a message by id from the cached bundle, not from this class's own table. For example,
   * get("OAMAGENT-02050") under a Hungarian default locale resolves to this class and yields "A(z)
   * {0} erőforrás nem védett." with the {0} placeholder still in place, since getString does no
   * formatting and substitution is left to the caller. An unknown id throws
   * MissingResourceException, and a null id throws NullPointerException.
   */
  public static String get(String key) {
    return getBundle().getString(key);
  }

  /**
   * Passes straight to get, so it has the same lookup and the same exceptions.
   */
  public static String res(String key) {
    return get(key);
  }

  /**
   * Returns the static table itself rather than a copy. ListResourceBundle reads it when it builds
   * its lookup map, so entries must stay as key and value pairs with a String key first.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a message id with its Hungarian text. Ids must be unique across the table,
   * because a repeated key would leave only one of its texts reachable. Entries with {0} expect
   * one argument, filled in by the caller's formatting step. Ids missing from this table fall
   * through to the parent bundle when the lookup goes through the standard chain.
   */
  static final Object[][] contents = { { "OAMAGENT-02001", "A bejelentkezéshez használt tanúsítvány érvénytelen." }, { "OAMAGENT-02002", "A diagnosztika sikertelen " }, { "OAMAGENT-02003", "Ismeretlen ügyfél-azonosító" }, { "OAMAGENT-02004", "A kért erőforrás hitelesítési sémájának konfigurált paraméterei érvénytelenek." }, { "OAMAGENT-02005", "Ezen a kiszolgálón nem engedélyezett művelet." }, { "OAMAGENT-02006", "A hitelesítési séma bővítménye megtagadta az azonosító adatok hitelesítését." }, { "OAMAGENT-02007", "A bejelentkezéshez használt azonosító adatokból hiányzik egy szükséges tanúsítvány." }, { "OAMAGENT-02008", "Nem létezik munkamenet a kiszolgálón az adott felhasználói azonosítóhoz: {0}. " }, { "OAMAGENT-02009", "Nem létezik munkamenet a kiszolgálón az adott munkamenet-azonosítóhoz: {0}." }, { "OAMAGENT-02010", "Az Oracle Access SDK inicializálása sikertelen. " }, { "OAMAGENT-02011", "A megadott felhasználói azonosító null értékű vagy üres." }, { "OAMAGENT-02012", "A munkamenet-azonosító null értékű vagy üres." }, { "OAMAGENT-02013", "Az adott munkamenet-azonosítóhoz tartozó részletes adatok null értékűek vagy üresek. Nincsenek módosítható munkamenetadatok." }, { "OAMAGENT-02014", "Ezen a kiszolgálón nem támogatott művelet." }, { "OAMAGENT-02015", "A felhasználó nem tudott bejelentkezni a jelszavakra vonatkozó feltételek megváltozása miatt." }, { "OAMAGENT-02016", "A kért erőforráshoz nincs érvényes hitelesítési séma társítva. " }, { "OAMAGENT-02017", "A hitelesítési séma bővítménye megtagadta az azonosító adatok hitelesítését." }, { "OAMAGENT-02018", "A kért erőforrás gazdagépe és portja nem található az alapszabály-adatbázisban. Ellenőrizze a megfelelő címtárszolgáltatás működését." }, { "OAMAGENT-02019", "A hozzáférést kérő felhasználó nem hitelesített." }, { "OAMAGENT-02020", "Hiba a konfigurációs paraméterek gyorsítótárazásakor." }, { "OAMAGENT-02021", "Az Access Server súlyos hibát adott vissza, de nem küldött részletes adatokat." }, { "OAMAGENT-02022", "Hiányzó hitelesítési lépés." }, { "OAMAGENT-02023", "A kért erőforrást nem lehet leképezni az alapszabály-adatbázis alapszabály-tartományára. Ellenőrizze a megfelelő címtárszolgáltatás működését." }, { "OAMAGENT-02024", "A(z) {0} erőforrás nem védett, ezért nem áll rendelkezésre hozzárendelt hitelesítési séma." }, { "OAMAGENT-02025", "Felhasználó rendben" }, { "OAMAGENT-02026", "A hitelesítési séma bővítményének működése az azonosító adatok feldolgozása közben megszakadt." }, { "OAMAGENT-02027", "Az Oracle AccessGate API nincs inicializálva." }, { "OAMAGENT-02028", "A kért erőforrásra és műveletre vonatkozó alapszabály nem található az alapszabály-adatbázisban. Ellenőrizze a megfelelő címtárszolgáltatás működését." }, { "OAMAGENT-02029", "A jelszó már lejárt." }, { "OAMAGENT-02030", "A hitelesítési sémához konfigurált bővítmények nem jelöltek ki felhasználói profilt." }, { "OAMAGENT-02031", "Nincs ObAccessClient.xml konfigurációs fájl." }, { "OAMAGENT-02032", "A felhasználói bejegyzés módosításának művelete sikertelenül végződött." }, { "OAMAGENT-02033", "A munkamenet-token null értékű vagy érvénytelen." }, { "OAMAGENT-02034", "Felhasználó visszavonva" }, { "OAMAGENT-02035", "Ismeretlen hiba." }, { "OAMAGENT-02036", "A bejelentkezéshez megadott azonosító adatok az Identity System több felhasználói profiljának is megfelelnek. A megfelelésnek egyértelműnek kell lennie." }, { "OAMAGENT-02037", "A kért erőforrásra és műveletre vonatkozó alapszabály hitelesítési sémája nem található az alapszabály-adatbázisban. Ellenőrizze a megfelelő címtárszolgáltatás működését." }, { "OAMAGENT-02038", "A hitelesítési sémából hiányzik egy konfigurált hitelesítési bővítmény." }, { "OAMAGENT-02039", "Felhasználó helytelen jelszava" }, { "OAMAGENT-02040", "A felhasználói munkamenet során túl hosszú ideig nem volt tevékenység." }, { "OAMAGENT-02041", "A getItem() függvény meghívásakor az elemnév null vagy hiányzik." }, { "OAMAGENT-02042", "A bejelentkezéshez használt azonosító adatok nem tartalmazzák a szükséges jelszót." }, { "OAMAGENT-02043", "A felhasználói munkamenet lejárt." }, { "OAMAGENT-02044", "" }, { "OAMAGENT-02045", "A kért erőforrás üres." }, { "OAMAGENT-02046", "A felhasználót zárolta a rendszer, mivel a bejelentkezési kísérletek szám meghaladta a megengedettet." }, { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR beállítása nem a várt időpontban történt meg." }, { "OAMAGENT-02048", "Hiba a gyorsítótárban." }, { "OAMAGENT-02049", "Az ügyfélazonosító a konfigurálásban null értékű vagy üres." }, { "OAMAGENT-02050", "A(z) {0} erőforrás nem védett." }, { "OAMAGENT-02051", "Nincs felhasználó" }, { "OAMAGENT-02052", "Az engedélyezési döntés meghozatalához további adatok szükségesek." }, { "OAMAGENT-02053", "Az alapszabályhoz vagy tartományához nem definiáltak olyan hitelesítési sémát, amely alkalmazható a kért erőforrásra és műveletre." }, { "OAMAGENT-02054", "Az AccessGate nem tud kapcsolatot teremteni egyik Access Server-példánnyal sem." }, { "OAMAGENT-02055", "A(z) {0} azonosítójú AccessGate nem tudott kommunikálni a hozzáférési kiszolgálóval. A további tudnivalókat nézze meg a naplófájlban." }, { "OAMAGENT-02056", "A hitelesítési séma validate_password bővítményéből hiányzik a szükséges paraméter." }, { "OAMAGENT-02057", "A kért erőforrást tartalmazó alapszabály-tartomány nem található az alapszabály-adatbázisban. Ellenőrizze a megfelelő címtárszolgáltatás működését." }, { "OAMAGENT-02058", "A(z) {0} hitelesítési séma érvénytelen kijelölésszűrőt tartalmaz a kijelölésszűrő bővítményben." }, { "OAMAGENT-02059", "A(z) {0} erőforrásra vonatkozó isProtected() híváshoz kérelmi paraméterek szükségesek." }, { "OAMAGENT-02060", "Az erőforrás null értékű vagy hiányzik. " }, { "OAMAGENT-02061", "A felhasználó erőforrás-hozzáférése megtagadva." }, { "OAMAGENT-02062", "Kivétel történt az Access Server esetén." }, { "OAMAGENT-02063", "Az azonosító adatok leképezése a felhasználói profilra sikertelenül végződött. Lehet, hogy a hozzáférési kiszolgáló nem tud csatlakozni a felhasználói címtárhoz, vagy a hitelesítési séma érvénytelen obMappingFilter paramétert tartalmaz a credential_mapping bővítményhez." }, { "OAMAGENT-02064", "A felhasználó hitelesítési szintje nem elégséges a kért erőforráshoz." }, { "OAMAGENT-02065", "A megadott {0} Gazdagép/IP-cím nem érvényes." }, { "OAMAGENT-02066", "Nem sikerült olvasni/írni a konfigurációt ebben a fájlban: {0}." }, { "OAMAGENT-02067", "Elsődleges OAM Server bejegyzés nem található." }, { "OAMAGENT-02068", "{0} érvénytelen értéket tartalmaz." }, { "OAMAGENT-02069", "Nem létezik ez a konfigurációs fájl: {0}." }, { "OAMAGENT-02070", "Nincs kivétel." }, { "OAMAGENT-02071", "Ismeretlen kivétel." }, { "OAMAGENT-02072", "Nem sikerült végrehajtani ezt a műveletet: {0}." }, { "OAMAGENT-02073", "Belső hiba." }, { "OAMAGENT-02074", "Az objektumok nincsenek társítva az AccessClient ugyanazon példányához." }, { "OAMAGENT-02075", "Az alapértelmezett AccessClient már inicializálva van." }, { "OAMAGENT-02076", "Az ügyfél-kompatibilitási üzemmód nem támogatott." }, { "OAMAGENT-02077", "A hitelesítési token null értékű vagy érvénytelen." }, { "OAMAGENT-02078", "A hitelesítési token elévült." }, { "OAMAGENT-02079", "A felhasználói munkamenet lejárt." }, { "OAMAGENT-02080", "Nem található munkamenet-azonosító a kiszolgáló válaszában." }, { "OAMAGENT-02081", "Nem található ügynöki kulcsbejegyzés a JPS konfigurálási hibája miatt, vagy mert nem létezik tárcafájl, illetve nem tartalmaz ügynöki kulcsot." }, { "OAMAGENT-02082", "Sikertelen JPS művelet a kulcs tárcából történő olvasásakor" }, { "OAMAGENT-02083", "Sikertelen a célerőforrás ellenőrzése." }, { "OAMAGENT-02084", "Érvénytelen a felhasználóazonosítói állítás." }, { "OAMAGENT-02085", "A tokenkiadási alapszabály ellenőrzése sikertelen." }, { "OAMAGENT-02086", "Nem lett megadva a kötelező betöltési konfiguráció." }, { "OAMAGENT-02087", "Az OAM megadott {0} kiszolgálói információja helytelen." }, { "OAMAGENT-02088", "Hiányzó tanúsítványi részletek." } };
}
