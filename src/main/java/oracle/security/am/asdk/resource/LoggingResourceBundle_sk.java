/*
 * Supplies Slovak text for the access SDK's log and error messages, keyed by identifiers of the
 * form OAMAGENT-020nn, through the standard ListResourceBundle lookup that reads the table
 * returned by getContents. Separately, static helpers let callers fetch a message without holding
 * a bundle. getBundle loads the base LoggingResourceBundle family once for the JVM default locale
 * and keeps it in a shared static field, and get and res read strings from that cached bundle. The
 * static helpers therefore resolve messages for the default locale, which need not be Slovak,
 * while an instance of this class answers from its own table with the usual parent fallback.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * ResourceBundle picks this variant when the requested locale is Slovak; ListResourceBundle builds
 * its key map from getContents on first lookup.
 */
public class LoggingResourceBundle_sk
  extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Shared by every caller of the static helpers; it stays null until the first successful
   * getBundle call and is reused after that.
   */
  private static ResourceBundle instance;
  
  /**
   * A public no-argument constructor is required because ResourceBundle.getBundle creates locale
   * variant classes by reflection.
   */
  public LoggingResourceBundle_sk() {}
  
  /**
   * The base name passed below has no locale suffix, so ResourceBundle chooses the variant for the
   * default locale: this class when the default is sk, another variant or the base bundle
   * otherwise. If no bundle can be found, getBundle throws MissingResourceException and instance
   * stays null, so the next call tries the load again.
   */
  public static final ResourceBundle getBundle()
  {
    // This null check is the only condition on loading, and once instance is set it is never
    // replaced, so a later change of the default locale does not change the messages returned.
    if (instance == null) {
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return instance;
  }
  
  /**
   * Looks the key up in the cached bundle, falling back through its parent bundles. A key found
   * nowhere raises MissingResourceException rather than returning null. The raw pattern is
   * returned unformatted: under a Slovak default, get("OAMAGENT-02050") yields text that still
   * contains {0}, and filling that slot is left to the caller.
   */
  public static String get(String key) {
    return getBundle().getString(key);
  }
  
  /**
   * Gives the same result and the same exceptions as get, because it only delegates to it.
   */
  public static String res(String key)
  {
    return get(key);
  }
  
  /**
   * ListResourceBundle calls this to build its lookup map. It returns the static array itself
   * rather than a copy, so every instance reads the same rows.
   */
  public Object[][] getContents() {
    return contents;
  }
  

  static final Object[][] contents = {
      { "OAMAGENT-02001", "Certifikát použitý na prihlásenie je neplatný." }, 
      { "OAMAGENT-02002", "Diagnostika zlyhala " }, 
      { "OAMAGENT-02003", "Neznáme ID klienta" }, 
      { "OAMAGENT-02004", "Schéma autentifikácie pre požadovaný prostriedok má neplatné konfigurované parametre." }, 
      { "OAMAGENT-02005", "Operácia nie je na tomto serveri povolená." }, 
      { "OAMAGENT-02006", "Plugin pre schému autentifikácie odmietol autentifikáciu pre doklady." }, 
      { "OAMAGENT-02007", "V dokladoch použitých na prihlásenie chýba požadovaný certifikát." }, 
      { "OAMAGENT-02008", "Na serveri neexistuje žiadna relácia pre zadané ID používateľa {0}. " }, 
      { "OAMAGENT-02009", "Na serveri neexistuje žiadna relácia pre zadané ID relácie {0}." }, 
      { "OAMAGENT-02010", "Inicializácia súpravy Oracle Access SDK zlyhala. " }, 
      { "OAMAGENT-02011", "Zadané ID používateľa je null alebo prázdne." }, 
      { "OAMAGENT-02012", "ID relácie je null alebo prázdne." }, 
      { "OAMAGENT-02013", "Detaily relácie pre dané ID relácie sú null alebo prázdne. Neexistujú žiadne detaily relácie, ktoré by bolo možné aktualizovať." }, 
      { "OAMAGENT-02014", "Operácia nie je na tomto serveri podporovaná." }, 
      { "OAMAGENT-02015", "Používateľ nebol prihlásený v\u00a0dôsledku zmeny požiadavky na heslo." }, 
      { "OAMAGENT-02016", "K požadovanému prostriedku nie je priradená žiadna platná schéma autentifikácie. " }, 
      { "OAMAGENT-02017", "Plugin pre schému autentifikácie odmietol autentifikáciu pre doklady." }, 
      { "OAMAGENT-02018", "Hostiteľa a port požadovaného prostriedku nebolo možné nájsť v databáze stratégií. Skontrolujte, či je spustená zodpovedajúca adresárová služba." }, 
      { "OAMAGENT-02019", "Používateľ požadujúci prístup sa neautentifikoval." }, 
      { "OAMAGENT-02020", "Chyba parametrov konfigurácie cache." }, 
      { "OAMAGENT-02021", "Access Server vrátil závažnú chybu bez podrobnejších informácií." }, 
      { "OAMAGENT-02022", "Chýba autentifikačný krok." }, 
      { "OAMAGENT-02023", "Požadovaný prostriedok nebolo možné mapovať k doméne stratégie v databáze stratégií. Skontrolujte, či je spustená zodpovedajúca adresárová služba." }, 
      { "OAMAGENT-02024", "Prostriedok {0} je nechránený, takže neexistuje žiadna priradená schéma autentifikácie." }, 
      { "OAMAGENT-02025", "Používateľ je v poriadku" }, 
      { "OAMAGENT-02026", "Plugin pre schému autentifikácie prerušil spracovanie dokladov." }, 
      { "OAMAGENT-02027", "Rozhranie API brány Oracle AccessGate nie je inicializované." }, 
      { "OAMAGENT-02028", "Pravidlo stratégie, ktoré platí pre požadovaný prostriedok a\u00a0operáciu, sa nenašlo v databáze stratégií. Skontrolujte, či je spustená zodpovedajúca adresárová služba." }, 
      { "OAMAGENT-02029", "Platnosť hesla už uplynula." }, 
      { "OAMAGENT-02030", "Pluginy nakonfigurované pre schému autentifikácie nevybrali profil užívateľa." }, 
      { "OAMAGENT-02031", "Neexistuje konfiguračný súbor ObAccessClient.xml." }, 
      { "OAMAGENT-02032", "Operácia modifikácie položky používateľa zlyhala." }, 
      { "OAMAGENT-02033", "Token relácie je null alebo je neplatný." }, 
      { "OAMAGENT-02034", "Používateľ odvolaný" }, 
      { "OAMAGENT-02035", "Neznáma chyba." }, 
      { "OAMAGENT-02036", "Doklady použité pri prihlasovaní zodpovedajú viacerým profilom používateľa v systéme Identity. Korešpondencia musí byť jednoznačná." }, 
      { "OAMAGENT-02037", "Schéma autentifikácie pre pravidlo stratégie, ktoré platí pre požadovaný prostriedok a\u00a0operáciu, sa nenašla v databáze stratégií. Skontrolujte, či je spustená zodpovedajúca adresárová služba." }, 
      { "OAMAGENT-02038", "V schéme autentifikácie chýba nakonfigurovaný plugin autentifikácie." }, 
      { "OAMAGENT-02039", "Neznáme heslo používateľa" }, 
      { "OAMAGENT-02040", "Relácia používateľa bola príliš dlho nečinná." }, 
      { "OAMAGENT-02041", "Nezadaný alebo chýbajúci názov položky vo volaní getItem()." }, 
      { "OAMAGENT-02042", "V dokladoch použitých na prihlásenie chýba požadované heslo." }, 
      { "OAMAGENT-02043", "Platnosť relácie používateľa uplynula." }, 
      { "OAMAGENT-02044", "" }, 
      { "OAMAGENT-02045", "Požadovaný prostriedok je prázdny." }, 
      { "OAMAGENT-02046", "Používateľ bol zablokovaný, pretože prekročil počet pokusov o prihlásenie." }, 
      { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR nebolo nastavené v požadovanom čase." }, 
      { "OAMAGENT-02048", "Problém s cache." }, 
      { "OAMAGENT-02049", "ID klienta v konfigurácii je null alebo prázdne." }, 
      { "OAMAGENT-02050", "Prostriedok {0} je nechránený." }, 
      { "OAMAGENT-02051", "Žiadny používateľ" }, 
      { "OAMAGENT-02052", "Pre rozhodnutie o autorizácii sú potrebné ďalšie údaje." }, 
      { "OAMAGENT-02053", "Nie je definovaná žiadna schéma autentifikácie pre pravidlo stratégie alebo doménu, ktorá sa používa pre požadovaný prostriedok a operáciu." }, 
      { "OAMAGENT-02054", "Brána AccessGate nemôže kontaktovať žiadny zo serverov Access Server." }, 
      { "OAMAGENT-02055", "Komunikácia AccessGate s ID {0} so serverom Access Server zlyhala. Ďalšie informácie nájdete v protokolovom súbore." }, 
      { "OAMAGENT-02056", "V schéme autentifikácie chýba požadovaný parameter v plugine validate_password." }, 
      { "OAMAGENT-02057", "Doménu stratégie, ktorá zahĺňa požadovaný prostriedok, nebolo možné nájsť v databáze stratégií. Skontrolujte, či je spustená zodpovedajúca adresárová služba." }, 
      { "OAMAGENT-02058", "Schéma autentifikácie {0} má neplatný filter výberu v plugine filtra výberu." }, 
      { "OAMAGENT-02059", "Volanie isProtected() požaduje parametre požiadavky pre prostriedok {0}." }, 
      { "OAMAGENT-02060", "Prostriedok je null alebo chýba. " }, 
      { "OAMAGENT-02061", "Prístup používateľa k prostriedku je zamietnutý." }, 
      { "OAMAGENT-02062", "V serveri Access Server sa vyskytla výnimka." }, 
      { "OAMAGENT-02063", "Mapovanie dokladov k profilu používateľa zlyhalo. Access Server sa zrejme nemôže pripojiť k adresáru používateľov alebo schéma autentifikácie môže mať neplatný parameter obMappingFilter pre svoj plugin credential_mapping." }, 
      { "OAMAGENT-02064", "Úroveň autentifikácie používateľa je nedostatočná pre požadovaný prostriedok." }, 
      { "OAMAGENT-02065", "Zadaný hostiteľ/IP {0} je neplatný." }, 
      { "OAMAGENT-02066", "Nepodarilo sa prečítať/zapísať konfiguráciu v súbore {0}." }, 
      { "OAMAGENT-02067", "Položka primárneho servera OAM sa nenašla." }, 
      { "OAMAGENT-02068", "{0} obsahuje neplatnú hodnotu." }, 
      { "OAMAGENT-02069", "Konfiguračný súbor {0} neexistuje." }, 
      { "OAMAGENT-02070", "Žiadna výnimka." }, 
      { "OAMAGENT-02071", "Neznáma výnimka." }, 
      { "OAMAGENT-02072", "Nepodarilo sa vykonať operáciu {0}." }, 
      { "OAMAGENT-02073", "Interná chyba." }, 
      { "OAMAGENT-02074", "Objekty nie sú priradené k rovnakej inštancii AccessClient." }, 
      { "OAMAGENT-02075", "Predvolený AccessClient je už inicializovaný." }, 
      { "OAMAGENT-02076", "Režim kompatibility klienta nie je podporovaný." }, 
      { "OAMAGENT-02077", "Token autentifikácie je null alebo je neplatný." }, 
      { "OAMAGENT-02078", "Platnosť tokenu autentifikácie uplynula." }, 
      { "OAMAGENT-02079", "Platnosť relácie používateľa uplynula." }, 
      { "OAMAGENT-02080", "V odozve servera sa nenašlo žiadne ID relácie." }, 
      { "OAMAGENT-02081", "Nenašla sa žiadna položka kľúča agenta v dôsledku chyby konfigurácie JPS alebo preto, že súbor wallet neexistuje alebo neobsahuje kľúč agenta." }, 
      { "OAMAGENT-02082", "Zlyhanie operácie JPS počas čítania kľúča z objektu wallet" }, 
      { "OAMAGENT-02083", "Kontrola cieľového prostriedku zlyhala." }, 
      { "OAMAGENT-02084", "Neplatné potvrdenie identity používateľa." }, 
      { "OAMAGENT-02085", "Kontrola stratégie vydania tokenu zlyhala." }, 
      { "OAMAGENT-02086", "Požadovaná konfigurácia samozavedenia nie je zadaná." }, 
      { "OAMAGENT-02087", "Zadané neúplné informácie servera OAM {0}." }, 
      { "OAMAGENT-02088", "Chýbajúce detaily certifikátu." } };
}
