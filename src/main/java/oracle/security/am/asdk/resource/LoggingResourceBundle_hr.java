/*
 * Supplies translated messages for the access SDK's log and error output. The keys are message ids
 * of the form OAMAGENT-020NN and the values are Croatian text. The static helpers first go through
 * getBundle, which loads the bundle family by its base name once and caches it in a static field;
 * get and res then read one key from that cached bundle. The instance method getContents is what
 * the ResourceBundle lookup machinery calls when this locale variant is chosen, so the table below
 * serves both paths.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Extends ListResourceBundle, so key lookup, key enumeration and parent fallback come from the JDK
 * class, which builds them from getContents; the logging interface marks the keys as message ids.
 */
public class LoggingResourceBundle_hr extends ListResourceBundle implements MessageIdKeyResourceBundle 
{
  /**
   * Holds the result of the first successful getBundle call and stays null until then; it is
   * shared by every caller of the static helpers for the life of the class.
   */
  private static ResourceBundle instance;

  /**
   * Loads the family by its base name, not this class by name, so the JDK picks the variant for
   * the JVM default locale at the first call. With a default locale other than hr, the cached
   * bundle may be another variant or the base bundle. Later calls return that same object even if
   * the default locale changes.
   */
  public static final ResourceBundle getBundle() 
  {
    // Null means no lookup has succeeded yet; after the first success this branch is skipped.
    if (instance == null )
    {
    	// If no bundle exists for the base name, ResourceBundle.getBundle throws
    	// MissingResourceException and the field stays null, so the next call tries again.
    	instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return instance;
  }

  /**
   * Returns the raw pattern for a message id from the cached bundle. Placeholders are not filled
   * here, so "OAMAGENT-02008" comes back with {0} still in the text for the caller to format.
   */
  public static String get(String key) 
  {
    // getString throws MissingResourceException for an unknown key, ClassCastException if the
    // stored value is not a String, and NullPointerException for a null key.
    return getBundle().getString(key);
  }
  
  /**
   * Gives the same result and the same exceptions as get; it is only a second name for the same
   * lookup.
   */
  public static String res(String key)
  {
	  return get(key);
  }
  
  
  /**
   * Returns the shared static array itself, not a copy, so changing a row would affect every later
   * lookup. ListResourceBundle reads this array to build its key map on first access.
   */
  @Override
  public Object[][] getContents()
  {
	return contents;
  }

  /**
   * Each row is a pair of message id and text, and the ids run in order from OAMAGENT-02001 to
   * OAMAGENT-02088. Distinct ids may carry identical text, for example 02043 and 02079. A key
   * absent here falls back to the parent bundle in the normal lookup chain.
   */
  final static Object[][] contents =
    {
    	{"OAMAGENT-02001","Certifikat koji koristite za prijavu nije valjan."},
    	{"OAMAGENT-02002","Dijagnostika nije uspjela"},
    	{"OAMAGENT-02003","Nepoznat ID klijenta"},
    	{"OAMAGENT-02004","Parametri nisu pravilno konfigurirani za shemu provjere autentičnosti traženog resursa."},
    	{"OAMAGENT-02005","Operacija nije dopuštena na ovom poslužitelju."},
    	{"OAMAGENT-02006","Dodatak za shemu provjere autentičnosti odbio je provjeru autentičnosti sigurnosnih podataka."},
    	{"OAMAGENT-02007","Sigurnosnim podacima pomoću kojih je izvršena prijava nedostaje traženi certifikat."},
    	{"OAMAGENT-02008","Na poslužitelju ne postoji sesija za navedeni Id korisnika {0}."},
    	{"OAMAGENT-02009","Na poslužitelju ne postoji sesija za navedeni Id sesije {0}."},
    	{"OAMAGENT-02010","Pokretanje Oracle Access SDK nije uspjelo."},
    	{"OAMAGENT-02011","Navedeni Id korisnika je null ili prazan."},
    	{"OAMAGENT-02012","Id sesije je null ili prazan."},
    	{"OAMAGENT-02013","Vrijednost pojedinosti sesije za navedeni Id sesije je null ili prazna. Nema pojedinosti sesije za ažuriranje."},
    	{"OAMAGENT-02014","Operacija na ovom poslužitelju nije podržana."},
    	{"OAMAGENT-02015","Korisnik nije prijavljen zbog promjene zahtjeva za lozinku."},
    	{"OAMAGENT-02016","S traženim resursom nije povezana nijedna valjana shema provjere autentičnosti."},
    	{"OAMAGENT-02017","Dodatak za shemu provjere autentičnosti odbio je provjeru autentičnosti sigurnosnih podataka."},
    	{"OAMAGENT-02018","U bazi podataka pravila nisu pronađeni glavno računalo i ulaz za traženi resurs. Provjerite je li pokrenuta odgovarajuća usluga imenika."},
    	{"OAMAGENT-02019","Nije potvrđena autentičnost korisnika koji traži pristup."},
    	{"OAMAGENT-02020","Pogreška u parametrima konfiguracije cache memorije."},
    	{"OAMAGENT-02021","Pristupni poslužitelj vratio je vrlo ozbiljnu pogrešku bez detaljnih informacija."},
    	{"OAMAGENT-02022","Nedostaje korak za provjeru autentičnosti."},
    	{"OAMAGENT-02023","Traženi resurs ne može se mapirati u domenu pravila u bazi podataka o pravilima. Provjerite je li pokrenuta odgovarajuća usluga imenika."},
    	{"OAMAGENT-02024","Resurs {0} je nezaštićen te nema povezane sheme provjere autentičnosti."},
    	{"OAMAGENT-02025","Korisnik je u redu"},
    	{"OAMAGENT-02026","Dodatak za shemu provjere autentičnosti prekinuo je obradu sigurnosnih podataka."},
    	{"OAMAGENT-02027","Oracle AccessGate API nije inicijaliziran."},
    	{"OAMAGENT-02028","U bazi podataka pravila nisu pronađena pravila koja se odnose na traženi resurs i operaciju. Provjerite je li pokrenuta odgovarajuća usluga imenika."},
    	{"OAMAGENT-02029","Lozinka je već istekla."},
    	{"OAMAGENT-02030","Dodaci konfigurirani za shemu provjere autentičnosti nisu odabrali profil korisnika."},
    	{"OAMAGENT-02031","Nema konfiguracijske datoteke ObAccessClient.xml."},
    	{"OAMAGENT-02032","Operacija izmjene korisničkog unosa nije uspjela."},
    	{"OAMAGENT-02033","Token sesije je null ili nije valjan."},
    	{"OAMAGENT-02034","Korisnik opozvan"},
    	{"OAMAGENT-02035","Nepoznata pogreška."},
    	{"OAMAGENT-02036","Sigurnosni podaci koji se koriste za prijavu odgovaraju većem broju korisničkih profila u sustavu identiteta. Podudarnosti moraju biti jedinstvene."},
    	{"OAMAGENT-02037","U bazi podataka pravila nije pronađena shema provjere autentičnosti za pravila koja se odnose na traženi resurs i operaciju. Provjerite je li pokrenuta odgovarajuća usluga imenika."},
    	{"OAMAGENT-02038","Shemi provjere autentičnosti nedostaje konfigurirani dodatak za provjeru autentičnosti."},
    	{"OAMAGENT-02039","Pogrešna lozinka za korisnika"},
    	{"OAMAGENT-02040","Sesija korisnika predugo je bila neaktivna."},
    	{"OAMAGENT-02041","Naziv stavke u pozivu getItem() je null ili nedostaje."},
    	{"OAMAGENT-02042","Sigurnosnim podacima pomoću kojih je izvršena prijava nedostaje tražena lozinka."},
    	{"OAMAGENT-02043","Sesija korisnika je istekla."},
    	{"OAMAGENT-02044",""},
    	{"OAMAGENT-02045","Traženi resurs je prazan."},
    	{"OAMAGENT-02046","Korisnik je zaključan zbog prevelikog broja pokušaja prijave."},
    	{"OAMAGENT-02047","Nije postavljen očekivani parametar OBACCESS_INSTALL_DIR."},
    	{"OAMAGENT-02048","Problem s cache memorijom."},
    	{"OAMAGENT-02049","Id klijenta u konfiguraciji je null ili prazan."},
    	{"OAMAGENT-02050","Resurs {0} je nezaštićen."},
    	{"OAMAGENT-02051","Nema korisnika"},
    	{"OAMAGENT-02052","Za odluku o autorizaciji potrebno je više podataka."},
    	{"OAMAGENT-02053","Nije definirana nijedna shema provjere autentičnosti za pravila ili domenu koja bi bila primjenjiva na traženi resurs i operaciju."},
    	{"OAMAGENT-02054","AccessGate nije ostvario komunikaciju s pristupnim poslužiteljima."},
    	{"OAMAGENT-02055","AccessGate s Id-om {0} nije ostvario komunikaciju s pristupnim poslužiteljem. Dodatne informacije potražite u datoteci zapisnika."},
    	{"OAMAGENT-02056","Shemi provjere autentičnosti nedostaje traženi parametar u dodatku za provjeru valjanosti lozinke."},
    	{"OAMAGENT-02057","U bazi podataka pravila nije pronađena domena pravila koja obuhvaća traženi resurs. Provjerite je li pokrenuta odgovarajuća usluga imenika."},
    	{"OAMAGENT-02058","Filtar odabira sheme provjere autentičnosti {0} u dodatku filtra odabira nije valjan."},
    	{"OAMAGENT-02059","Potrebni su parametri zahtjeva za poziv resursa {0} isProtected()."},
    	{"OAMAGENT-02060","Resurs je null ili nedostaje."},
    	{"OAMAGENT-02061","Korisniku je odbijen pristup resursu."},
    	{"OAMAGENT-02062","Došlo je do iznimke na pristupnom poslužitelju."},
    	{"OAMAGENT-02063","Mapiranje sigurnosnih podataka u korisnički profil nije uspjelo. Pristupni poslužitelj možda se ne može povezati s imenikom korisnika ili parametar obMappingFilter u shemi provjere autentičnosti možda nije valjan za dodatak credential_mapping."},
    	{"OAMAGENT-02064","Nedostatna razina provjere autentičnosti korisnika za traženi resurs."},
    	{"OAMAGENT-02065","Neodgovarajuće glavno računalo / IP {0}."},
    	{"OAMAGENT-02066","Ne može se očitavati/zapisivati konfiguracija u datoteku {0}."},
    	{"OAMAGENT-02067","Primarni unos OAM poslužitelja nije pronađen."},
    	{"OAMAGENT-02068","{0} sadrži neodgovarajuću vrijednost."},
    	{"OAMAGENT-02069","Konfiguracijska datoteka {0} ne postoji."},
    	{"OAMAGENT-02070","Nema iznimke."},
    	{"OAMAGENT-02071","Nepoznata iznimka."},
    	{"OAMAGENT-02072","Operacija {0} nije uspjela."},
    	{"OAMAGENT-02073","Interna pogreška."},
    	{"OAMAGENT-02074","Objekti nisu povezani s istom AccessClient instancom."},
    	{"OAMAGENT-02075","Zadani AccessClient već je inicijaliziran."},
    	{"OAMAGENT-02076","Nije podržan način rada za kompatibilnost klijenta."},
    	{"OAMAGENT-02077","Token za provjeru autentičnosti je null ili nije valjan."},
    	{"OAMAGENT-02078","Token za provjeru autentičnosti je istekao."},
    	{"OAMAGENT-02079","Sesija korisnika je istekla."},
    	{"OAMAGENT-02080","Nije pronađen ID sesije u odgovoru poslužitelja."},
    	{"OAMAGENT-02081","Nije pronađen unos ključa agenta zbog pogreške JPS konfiguracije ili pak wallet datoteka ne postoji ili ne sadrži ključ agenta."},
    	{"OAMAGENT-02082","Pogreška JPS operacije prilikom očitavanja ključa iz lisnice"},
    	{"OAMAGENT-02083","Provjera odredišnih resursa nije uspjela."},
    	{"OAMAGENT-02084","Potvrda identiteta korisnika nije valjana."},
    	{"OAMAGENT-02085","Provjera pravila za izdavanje tokena nije uspjela."},
    	{"OAMAGENT-02086","Nije navedena potrebna konfiguracija učitavanja."},
    	{"OAMAGENT-02087","Navedene su nepotpune informacije OAM poslužitelja {0}."},
    	{"OAMAGENT-02088","Nedostaju pojedinosti certificiranja."}

    };

}
