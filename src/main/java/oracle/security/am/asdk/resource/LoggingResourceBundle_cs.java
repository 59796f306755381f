/*
 * Supplies Czech texts for logging and error messages, keyed by message IDs of the form
 * OAMAGENT-020nn, as a ListResourceBundle whose lookup table is the static contents array returned
 * from getContents. The static helpers getBundle, get and res do not read this class's table
 * directly. They resolve the base bundle name through ResourceBundle.getBundle with the default
 * locale, cache the result in the shared instance field, and look keys up there. Which locale
 * variant they return therefore depends on the JVM default locale and the bundles available, not
 * on this class being Czech.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * The _cs suffix is the locale part of the bundle name, so ResourceBundle.getBundle picks this
 * class when it resolves the base name for a Czech locale. It is also typed as a
 * MessageIdKeyResourceBundle for code that expects that interface.
 */
public class LoggingResourceBundle_cs extends ListResourceBundle
   implements MessageIdKeyResourceBundle {

   /**
    * Cached bundle shared by all callers of the static helpers; it is null until the first
    * successful getBundle call, and nothing in this class resets it afterwards.
    */
   private static ResourceBundle instance = null;
   /**
    * Loads the bundle lazily on the first call and returns the same object on later calls. The
    * lookup uses the default locale in effect at that first call, so a later change of default
    * locale does not change what get and res return. A missing base bundle makes
    * ResourceBundle.getBundle throw MissingResourceException, which leaves instance null so the
    * next call tries the load again.
    */
   public static final ResourceBundle getBundle()
   {
       if ( instance == null )       {
           instance =
              ResourceBundle.getBundle(
              "oracle.security.am.asdk.resource.LoggingResourceBundle" );
       } // end if
       return instance;
   } // end getBundle()
   /**
    * Returns the raw text for a message ID from the cached bundle, with placeholders such as {0}
    * left unfilled. For example, get("OAMAGENT-02050") yields the pattern with {0} still in it,
    * and the caller must format it with the resource name. An unknown key throws
    * MissingResourceException and a null key throws NullPointerException, as
    * ResourceBundle.getString does.
    */
   public static String get( String key )
   {
      return getBundle().getString( key );
   } // end get()
   /**
    * Alias for get, with identical results and exceptions.
    */
   public static String res( String key )
   {
      return get( key );
   } // end res()

   /**
    * Returns the same static array on every call, not a copy. ListResourceBundle reads it once,
    * when it builds its key lookup on first access, so later writes to array slots are not seen by
    * lookups.
    */
   public Object[][] getContents()  {
      return contents;
   } // end getContents( )
   /**
    * Each row is a two-element pair: a message ID key and its Czech text, with keys running from
    * OAMAGENT-02001 to OAMAGENT-02088. Keys must be unique and no key or value may be null,
    * because ListResourceBundle throws NullPointerException on a null entry while building its
    * lookup. Entries containing {0} are patterns for a formatter with one argument; for example,
    * OAMAGENT-02065 takes the host or IP address that the message reports as invalid. Several
    * texts end in a trailing space, and callers receive them verbatim.
    */
   static final Object[][] contents = {
     {"OAMAGENT-02001","Certifikát použitý pro přihlášení je neplatný."}, {"OAMAGENT-02002",
      "Diagnostika selhala "}, {"OAMAGENT-02003","Neznámé ID klientu"}, {"OAMAGENT-02004",
      "Schéma ověřování pro požadovaný prostředek má neplatně konfigurované parametry."}, {
      "OAMAGENT-02005","Operace není na tomto serveru povolena."}, {"OAMAGENT-02006",
      "Modul plugin pro schéma ověřování odmítl ověření pro dané údaje."}, {"OAMAGENT-02007",
      "Pro ověřovací údaje použité pro přihlášení chybí požadovaný certifikát."}, {
      "OAMAGENT-02008",
      "Na serveru neexistuje žádná relace pro zadané ID uživatele {0}. "}, {
      "OAMAGENT-02009","Na serveru neexistuje žádná relace pro zadané ID relace {0}."}, {
      "OAMAGENT-02010","Inicializace Oracle Access SDK selhala. "}, {"OAMAGENT-02011",
      "Zadané ID uživatele má hodnotu null nebo je prázdné."}, {"OAMAGENT-02012",
      "Zadané ID relace má hodnotu null nebo je prázdné."}, {"OAMAGENT-02013",
      "Podrobnosti relace pro zadané ID relace mají hodnotu null nebo jsou prázdné. Nelze aktualizovat žádné podrobnosti relace."}, {
      "OAMAGENT-02014","Operace není na tomto serveru podporována."}, {"OAMAGENT-02015",
      "Přihlášení uživatele selhalo z důvodu změny požadavků na hesla."}, {"OAMAGENT-02016",
      "K požadovanému prostředku není přidruženo žádné platné schéma ověřování. "}, {
      "OAMAGENT-02017",
      "Modul plugin pro schéma ověřování odmítl ověření pro dané údaje."}, {"OAMAGENT-02018",
      "Hostitelský počítač a port z požadovaného prostředku nebyly nalezeny v databázi zásad. Ověřte, zda je spuštěna příslušná adresářová služba."}, {
      "OAMAGENT-02019","Uživatel požadující přístup nebyl ověřen."}, {"OAMAGENT-02020",
      "Chyba parametrů konfigurace paměti cache."}, {"OAMAGENT-02021",
      "Server Access Server vrátil kritickou chybu bez dalších podrobných informací."}, { 
      "OAMAGENT-02022","Chybí krok ověřování."}, {"OAMAGENT-02023",
      "Požadovaný prostředek nelze mapovat na doménu zásad v databázi zásad. Ověřte, zda je spuštěna příslušná adresářová služba."}, {
      "OAMAGENT-02024",
      "Prostředek {0} není chráněn, proto chybí přidružené schéma ověřování."}, {
      "OAMAGENT-02025","Uživatel je v pořádku"}, {"OAMAGENT-02026",
      "Modul plugin pro schéma ověřování přerušil zpravování ověřovacích údajů."}, {
      "OAMAGENT-02027","Rozhraní API komponenty Oracle AccessGate není inicializováno."}, {
      "OAMAGENT-02028",
      "V databázi zásad se nepodařilo najít pravidlo zásad, které se uplatňuje na požadovaný prostředek a operaci. Zkontrolujte, zda je odpovídající adresářová služba aktivní."}, {
      "OAMAGENT-02029","Platnost hesla skončila."}, {"OAMAGENT-02030",
      "Konfigurované moduly plugin pro schéma ověřování nemají vybraný profil uživatelského účtu."}, {
      "OAMAGENT-02031","Schází konfigurační soubor ObAccessClient.xml."}, {
      "OAMAGENT-02032","Operace úpravy záznamu uživatele selhala."}, {"OAMAGENT-02033",
      "Lexikální jednotka relace má hodnotu null nebo je prázdná."}, {"OAMAGENT-02034",
      "Účet uživatele byl odejmut"}, {"OAMAGENT-02035","Neznámá chyba."}, {"OAMAGENT-02036",
      "Ověřovací údaje použité při přihlášení odpovídají více než jednomu profilu uživatelského účtu v systému identit. Údaje musí být jednoznačné."}, {
      "OAMAGENT-02037",
      "V databázi zásad se nepodařilo najít schéma ověřování pro pravidlo zásad, které se vztahuje k požadovanému prostředku a operaci. Zkontrolujte, zda odpovídající adresářová služba aktivní."}, {
      "OAMAGENT-02038",
      "Ve schématu ověřování chybí konfigurovaný modul plugin ověřování."}, {
      "OAMAGENT-02039","Špatné heslo uživatele"}, {"OAMAGENT-02040",
      "Relace uživatelského účtu byla příliš dlouho nečinná."}, {"OAMAGENT-02041",
      "Chybí název položky ve volání getItem() nebo má hodnotu null."}, {"OAMAGENT-02042",
      "Ověřovací údaje použité při přihlášení nemají požadované heslo."}, {
      "OAMAGENT-02043","Platnost komunikační relace uživatele skončila."}, { "OAMAGENT-02044",
      ""}, {"OAMAGENT-02045","Požadovaný prostředek je prázdný."}, {"OAMAGENT-02046",
      "Uživatelský účet byl uzamčen z důvodu překročení počtu pokusů o přihlášení."}, {
      "OAMAGENT-02047","OBACCESS_INSTALL_DIR nebylo nastaveno včas."}, {"OAMAGENT-02048",
      "Problém paměti cache."}, {"OAMAGENT-02049",
      "ID klientu v konfiguraci nabývá hodnoty null nebo je prázdné."}, {"OAMAGENT-02050",
      "Prostředek {0} není chráněn."}, {"OAMAGENT-02051","Žádný uživatel"}, {
      "OAMAGENT-02052","Pro rozhodnutí o autorizaci je potřeba více údajů."}, {
      "OAMAGENT-02053",
      "Nebylo definováno schéma ověřování pro pravidlo zásady nebo doménu, která odpovídá požadovanému prostředku a operaci."}, {
      "OAMAGENT-02054",
      "Přístupové bráně AccessGate se nepodařilo kontaktovat žádný ze serverů Access Server."}, {
      "OAMAGENT-02055",
      "AccessGate s ID {0} selhala při komunikaci se serverem Access Server. Další informace najdete v protokolu."}, {
      "OAMAGENT-02056",
      "Pro schéma ověřování chybí požadovaný parametr v příslušném modulu plugin validate_password."}, {
      "OAMAGENT-02057",
      "Nepodařilo se nalézt doménu zásad, která obsahuje požadovaný prostředek v databázi zásad. Zkontrolujte, zda je odpovídající adresářová služba aktivní."}, {
      "OAMAGENT-02058",
      "Schéma ověřování {0} má neplatný filtr výběru ve svém modulu plugin pro filtr výběru."}, {
      "OAMAGENT-02059",
      "Jsou požadovány parametry požadavku pro volání metody isProtected() prostředku {0}."}, {
      "OAMAGENT-02060","Prostředek má hodnotu null nebo je prázdný. "}, { "OAMAGENT-02061",
      "Uživateli není povolen přístup k prostředku."}, {"OAMAGENT-02062",
      "Na serveru Access Server došlo k výjimce."}, {"OAMAGENT-02063",
      "Mapování ověřovacích údajů na profil uživatelského účtu selhalo. Serveru Access Server se pravděpodobně nepodařilo připojit k uživatelskému adresáři nebo schéma ověřování mělo neplatný parametr obMappingFilter pro modul plugin mapování ověřovacích údajů credential_mapping."}, {
      "OAMAGENT-02064",
      "Úroveň ověření uživatele je pro požadovaný prostředek nedostatečná."}, {
      "OAMAGENT-02065",
      "Zadaný hostitelský počítač / IP adresa {0} není platný."}, {"OAMAGENT-02066",
      "Nepodařilo se načíst/zapsat konfiguraci v souboru {0}."}, {"OAMAGENT-02067",
      "Položka primárního serveru OAM nebyla nalezena."}, {"OAMAGENT-02068",
      "{0} obsahuje neplatnou hodnotu."}, {"OAMAGENT-02069",
      "Konfigurační soubor {0} neexistuje."}, {"OAMAGENT-02070","Bez výjimky."}, {
         "OAMAGENT-02071","Neznámá výjimka."},
      {"OAMAGENT-02072","Provedení operace {0} se nezdařilo."},
      {"OAMAGENT-02073","Vnitřní chyba."},
      {"OAMAGENT-02074","Objekty nejsou přidruženy ke stejné instanci AccessClient."},
      {"OAMAGENT-02075","Výchozí AccessClient je již inicializován."},
      {"OAMAGENT-02076","Režim kompatibility klientu není podporován."},
      {"OAMAGENT-02077","Lexikální jednotka ověřování má hodnotu null nebo je prázdná."},
      {"OAMAGENT-02078","Platnost lexikální jednotky (tokenu) ověřování vypršela."},
      {"OAMAGENT-02079","Platnost relace uživatele skončila."},
      {"OAMAGENT-02080","V odpovědi serveru nebylo nalezeno žádné ID relace."},
      {"OAMAGENT-02081","Nebyla nalezena žádná položka klíče agentu kvůli chybě konfigurace JPS nebo proto, že soubor wallet neexistuje, případně neobsahuje žádný klíč agentu."},
      {"OAMAGENT-02082","Operace JPS selhala během načítání klíče z aplikace wallet"},
      {"OAMAGENT-02083","Selhala kontrola cílového prostředku."},
      {"OAMAGENT-02084","Neplatné tvrzení o identitě uživatele."},{
         "OAMAGENT-02085","Selhala kontrola zásady vydávání lexikální jednotky (tokenu)."},
          {"OAMAGENT-02086","Není zadána požadovaná konfigurace zavádění."},
          {"OAMAGENT-02087","Byly zadány neúplné informace o serveru OAM {0}."},
          {"OAMAGENT-02088","Chybí podrobnosti certifikátu."}
   }; // end contents

}
