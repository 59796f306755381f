/*
 * Supplies Finnish text for the access SDK's logging messages, keyed by message IDs from
 * OAMAGENT-02001 to OAMAGENT-02088. As a ListResourceBundle, the class gives the Java
 * resource-bundle machinery its key/value table through getContents, so a lookup of the base
 * bundle name under a Finnish locale can land here. The static helpers work apart from that path:
 * getBundle resolves and caches the base bundle for the JVM default locale once, and get and res
 * read strings from that cached bundle. Several texts carry a {0} placeholder for a value the
 * caller supplies.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * More logging messages.
 */
public class LoggingResourceBundle_fi extends ListResourceBundle implements MessageIdKeyResourceBundle
{
    /**
     * Holds the bundle resolved by the first getBundle call; it stays null until then and is
     * shared by every static helper in the class. Because it is never reset, the default locale at
     * that first call decides the language for all later lookups, even if the JVM default locale
     * changes afterwards.
     */
    private static ResourceBundle instance = null;

    /**
     * Returns the logging bundle for the default locale, loading it only on the first call. It
     * asks for the base name rather than this Finnish class, so the standard candidate search
     * picks the variant. Under a Finnish default locale it can resolve to this class, while under
     * another locale it yields that locale's variant or the base bundle.
     */
    public static final ResourceBundle getBundle()
    {
        // The null check is the only guard; the first caller loads the bundle and each later
        // caller reuses the stored reference.
        if (instance == null)
        {
            // ResourceBundle.getBundle throws MissingResourceException when no bundle for the base
            // name can be found; instance then stays null, and the next call tries the load again.
            instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
        }

        // The same object is handed to every caller, so get, res and outside users all read from
        // one bundle.
        return instance;
    }

    /**
     * Looks up the text for a message ID such as OAMAGENT-02010 in the cached default-locale
     * bundle, loading that bundle first if needed. The text comes back as stored, so any {0}
     * placeholder is left in place for the caller to fill.
     */
    public static String get(String messageId)
    {
        // getString also searches the resolved bundle's parents; it throws
        // MissingResourceException when the ID is found in none of them and NullPointerException
        // for a null ID.
        return getBundle().getString(messageId);
    }

    /**
     * Alternate name for get with identical behaviour; it adds no formatting or fallback of its
     * own, and the same exceptions pass through.
     */
    public static String res(String messageId)
    {
        return get(messageId);
    }

    /**
     * Called by the ListResourceBundle base class, which builds its key lookup from the returned
     * rows when this bundle is first queried. Instance-level getString calls on a bundle of this
     * class go through that path, not through the static helpers.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself rather than a copy; each row pairs a message ID
        // string with its Finnish text.
        return contents;
    }

    /**
     * This is the contents of the resource bundle.
     */
    static final Object[][] contents = {

    { "OAMAGENT-02001", "Sis\u00e4\u00e4nkirjauksessa k\u00e4ytetty varmenne on virheellinen." },
    { "OAMAGENT-02002", "Vianm\u00e4\u00e4ritys ep\u00e4onnistui " },
    { "OAMAGENT-02003", "Tuntematon asiakastunnus" },
    { "OAMAGENT-02004",
            "Pyydetyn resurssin todennuskaavalle on m\u00e4\u00e4ritetty virheellisi\u00e4 parametreja." },
    { "OAMAGENT-02005", "Toiminto ei ole sallittu t\u00e4ss\u00e4 palvelimessa." },
    { "OAMAGENT-02006", "Todennuskaavan plugin-laajennus on est\u00e4nyt valtuuksien todennuksen." },
    { "OAMAGENT-02007", "Sis\u00e4\u00e4nkirjauksessa k\u00e4ytetyist\u00e4 valtuuksista puuttuu vaadittu varmenne." },
    { "OAMAGENT-02008", "Palvelimessa ei ole istuntoa annetulle k\u00e4ytt\u00e4j\u00e4tunnukselle {0}. " },
    { "OAMAGENT-02009", "Palvelimessa ei ole istuntoa annetulle istuntotunnukselle {0}." },
    { "OAMAGENT-02010", "Oraclen Access SDK:n alustus ep\u00e4onnistui. " },
    { "OAMAGENT-02011", "Annettu k\u00e4ytt\u00e4j\u00e4tunnus on null tai tyhj\u00e4." },
    { "OAMAGENT-02012", "Istuntotunnus on null tai tyhj\u00e4." },
    { "OAMAGENT-02013",
            "Annetun istuntotunnuksen istunnon tietoja ei ole tai ne ovat tyhj\u00e4t. Ei p\u00e4ivitett\u00e4vi\u00e4 istunnon tietoja." },
    { "OAMAGENT-02014", "Toimintoa ti tueta t\u00e4ss\u00e4 palvelimessa." },
    { "OAMAGENT-02015",
            "K\u00e4ytt\u00e4j\u00e4\u00e4 ei ole kirjattu sis\u00e4\u00e4n, koska salasanavaatimus on muuttunut." },
    { "OAMAGENT-02016", "Pyydettyyn resurssiin ei liity sallittua todennuskaavaa. " },
    { "OAMAGENT-02017", "Todennuskaavan plugin-laajennus on est\u00e4nyt valtuuksien todennuksen." },
    { "OAMAGENT-02018",
            "Pyydetyn resurssin p\u00e4\u00e4konetta ja porttia ei l\u00f6ytynyt k\u00e4yt\u00e4nt\u00f6tietokannasta. Tarkista, ett\u00e4 asianmukainen hakemistopalvelu on m\u00e4\u00e4ritetty." },
    { "OAMAGENT-02019", "K\u00e4ytt\u00f6oikeutta pyyt\u00e4nyt k\u00e4ytt\u00e4j\u00e4 ei ole suorittanut todennusta." },
    { "OAMAGENT-02020", "Virhe v\u00e4limuistin kokoonpanoparametreissa." },
    { "OAMAGENT-02021", "K\u00e4ytt\u00f6oikeuspalvelin on palauttanut vakavan virheen, josta ei ole tarkempia tietoja." },
    { "OAMAGENT-02022", "Todennusvaihe puuttuu." },
    { "OAMAGENT-02023",
            "Pyydetty\u00e4 resurssia ei voitu m\u00e4\u00e4ritt\u00e4\u00e4 k\u00e4yt\u00e4nt\u00f6tietokannan k\u00e4yt\u00e4nt\u00f6toimialueeseen. Tarkista, ett\u00e4 asianmukainen hakemistopalvelu on k\u00e4ynniss\u00e4." },
    { "OAMAGENT-02024", "Resurssi {0} on suojaamaton, joten liittyv\u00e4\u00e4 todennuskaavaa ei ole." },
    { "OAMAGENT-02025", "K\u00e4ytt\u00e4j\u00e4 OK" },
    { "OAMAGENT-02026", "Todennuskaavan plugin-laajennus keskeytti valtuuksien k\u00e4sittelyn." },
    { "OAMAGENT-02027", "Oracle AccessGate -API-liittym\u00e4\u00e4 ei ole alustettu." },
    { "OAMAGENT-02028",
            "Pyydetty\u00e4 resurssia ja toimintoa koskevaa k\u00e4yt\u00e4nt\u00f6s\u00e4\u00e4nt\u00f6\u00e4 ei ole k\u00e4yt\u00e4nt\u00f6tietokannassa. Tarkista, ett\u00e4 asianmukainen hakemistopalvelu on k\u00e4ynniss\u00e4." },
    { "OAMAGENT-02029", "Salasana on jo vanhentunut." },
    { "OAMAGENT-02030",
            "Todennuskaavalle m\u00e4\u00e4ritetyt plugin-laajennukset eiv\u00e4t valinneet k\u00e4ytt\u00e4j\u00e4profiilia." },
    { "OAMAGENT-02031", "Ei ObAccessClient.xml-kokoonpanotiedostoa." },
    { "OAMAGENT-02032", "K\u00e4ytt\u00e4j\u00e4tietueen muokkaustoiminto ep\u00e4onnistui." },
    { "OAMAGENT-02033", "Istuntomerkki on null tai tyhj\u00e4." },
    { "OAMAGENT-02034", "K\u00e4ytt\u00e4j\u00e4 peruttu" },
    { "OAMAGENT-02035", "Tuntematon virhe." },
    { "OAMAGENT-02036",
            "Sis\u00e4\u00e4nkirjauksessa k\u00e4ytetyt valtuudet vastaavat useampaa kuin yht\u00e4 Identity System -k\u00e4ytt\u00e4j\u00e4profiilia. Vastaavuuden on oltava yksil\u00f6iv\u00e4." },
    { "OAMAGENT-02037",
            "Pyydetty\u00e4 resurssia ja toimintoa koskevan k\u00e4yt\u00e4nt\u00f6s\u00e4\u00e4nn\u00f6n todennuskaavaa ei l\u00f6ytynyt k\u00e4yt\u00e4nt\u00f6tietokannasta. Tarkista, ett\u00e4 asianmukainen hakemistopalvelu on k\u00e4ynniss\u00e4." },
    { "OAMAGENT-02038", "Todennuskaavasta puuttuu m\u00e4\u00e4ritetty todennuksen plugin-laajennus." },
    { "OAMAGENT-02039", "K\u00e4ytt\u00e4j\u00e4ll\u00e4 v\u00e4\u00e4r\u00e4 salasana" },
    { "OAMAGENT-02040", "K\u00e4ytt\u00e4j\u00e4n istunto on ollut liian pitk\u00e4\u00e4n toimeton." },
    { "OAMAGENT-02041", "Tyhj\u00e4 tai puuttuva alkion nimi getItem()-kutsussa." },
    { "OAMAGENT-02042",
            "Sis\u00e4\u00e4nkirjauksessa k\u00e4ytetyist\u00e4 valtuuksista puuttuu vaadittu salasana." },
    { "OAMAGENT-02043", "K\u00e4ytt\u00e4j\u00e4n istunto on vanhentunut." }, { "OAMAGENT-02044", "" },
    { "OAMAGENT-02045", "Pyydetty resurssi on tyhj\u00e4." },
    { "OAMAGENT-02046",
            "K\u00e4ytt\u00e4j\u00e4 on lukittu, koska sis\u00e4\u00e4nkirjausyritysten m\u00e4\u00e4r\u00e4 ylitt\u00e4\u00e4 rajoituksen." },
    { "OAMAGENT-02047", "Odotuksenmukaista OBACCESS_INSTALL_DIR-m\u00e4\u00e4rityst\u00e4 ei ole tehty." },
    { "OAMAGENT-02048", "V\u00e4limuistiongelma." },
    { "OAMAGENT-02049", "Kokoonpanon asiakastunnus on null tai tyhj\u00e4." },
    { "OAMAGENT-02050", "Resurssi {0} on suojaamaton." }, { "OAMAGENT-02051", "Ei k\u00e4ytt\u00e4j\u00e4\u00e4" },
    { "OAMAGENT-02052", "Valtuutusp\u00e4\u00e4t\u00f6st\u00e4 varten tarvitaan lis\u00e4\u00e4 tietoja." },
    { "OAMAGENT-02053",
            "Pyydetty\u00e4 resurssia ja toimintoa koskevalle k\u00e4yt\u00e4nt\u00f6s\u00e4\u00e4nn\u00f6lle tai -toimialueelle ei ole m\u00e4\u00e4ritetty todennuskaavaa." },
    { "OAMAGENT-02054", "AccessGate ei voi luoda yhteytt\u00e4 mihink\u00e4\u00e4n k\u00e4ytt\u00f6oikeuspalvelimeen." },
    { "OAMAGENT-02055",
            "AccessGate, jonka tunnus on {0}, ei saanut yhteytt\u00e4 k\u00e4ytt\u00f6oikeuspalvelimeen. Katso lis\u00e4tietoja lokitiedostosta." },
    { "OAMAGENT-02056", "Todennuskaavan validate_password-plugin-laajennuksesta puuttuu vaadittu parametri." },
    { "OAMAGENT-02057",
            "Pyydetyn resurssin sis\u00e4lt\u00e4v\u00e4\u00e4 k\u00e4yt\u00e4nt\u00f6toimialuetta ei l\u00f6ytynyt k\u00e4yt\u00e4nt\u00f6tietokannasta. Tarkista, ett\u00e4 asianmukainen hakemistopalvelu on k\u00e4ynniss\u00e4." },
    { "OAMAGENT-02058",
            "Todennuskaavan {0} valintasuodatin-plugin-laajennuksessa on virheellinen valintasuodatin." },
    { "OAMAGENT-02059", "Resurssin {0} isProtected()-kutsu tarvitsee pyynt\u00f6parametrit." },
    { "OAMAGENT-02060", "Resurssi on null tai puuttuu. " },
    { "OAMAGENT-02061", "Resurssin k\u00e4ytt\u00f6 on estetty k\u00e4ytt\u00e4j\u00e4lt\u00e4." },
    { "OAMAGENT-02062", "K\u00e4ytt\u00f6oikeuspalvelimen poikkeus." },
    { "OAMAGENT-02063",
            "Valtuuksien ja k\u00e4ytt\u00e4j\u00e4profiilin vastaavuuden m\u00e4\u00e4ritys ep\u00e4onnistui. K\u00e4ytt\u00f6oikeuspalvelin ei ehk\u00e4 voi luoda yhteytt\u00e4 k\u00e4ytt\u00e4j\u00e4hakemistoon, tai todennuskaavan credential_mapping-plugin-laajennuksen obMappingFilter-parametri on virheellinen." },
    { "OAMAGENT-02064",
            "K\u00e4ytt\u00e4j\u00e4n todennustaso ei ole riitt\u00e4v\u00e4n korkea pyydetylle resurssille." },
    { "OAMAGENT-02065", "Annettu p\u00e4\u00e4kone/IP {0} on virheellinen." },
    { "OAMAGENT-02066", "M\u00e4\u00e4rityksen luku/kirjoitus tiedostoon {0} ep\u00e4onnistui." },
    { "OAMAGENT-02067", "Ensisijaista OAM-palvelinkirjausta ei l\u00f6ydy." },
    { "OAMAGENT-02068", "{0} sis\u00e4lt\u00e4\u00e4 virheellisen arvon." },
    { "OAMAGENT-02069", "Kokoonpanotiedostoa {0} ei ole." }, { "OAMAGENT-02070", "Ei poikkeusta." },
    { "OAMAGENT-02071", "Tuntematon poikkeus." }, { "OAMAGENT-02072", "Toiminnon {0} suoritus ep\u00e4onnistui." },
    { "OAMAGENT-02073", "Sis\u00e4inen virhe." },
    { "OAMAGENT-02074", "Objekteihin ei liity samaa AccessClient-instanssia." },
    { "OAMAGENT-02075", "Oletusarvoinen AccessClient on jo alustettu." },
    { "OAMAGENT-02076", "Ty\u00f6asemayhteensopivuustila ei tueta." },
    { "OAMAGENT-02077", "Todennusmerkki on tyhj\u00e4 tai virheellinen." },
    { "OAMAGENT-02078", "Todennusmerkki on vanhentunut." },
    { "OAMAGENT-02079", "K\u00e4ytt\u00e4j\u00e4n istunto on vanhentunut." },
    { "OAMAGENT-02080", "Istunnon tunnusta ei l\u00f6ydy palvelimen vastauksesta." },
    { "OAMAGENT-02081",
            "Agentin avaimen kirjausta ei l\u00f6ydy JPS-kokoonpanovirheen takia, tai lompakkotiedostoa ei ole tai se ei sis\u00e4ll\u00e4 agentin avainta." },
    { "OAMAGENT-02082", "JPS-toiminnon virhe luettaessa avainta lompakosta" },
    { "OAMAGENT-02083", "Kohderesurssin tarkistus ep\u00e4onnistui." },
    { "OAMAGENT-02084", "Virheellinen k\u00e4ytt\u00e4j\u00e4n tunnistuksen vahvistus." },
    { "OAMAGENT-02085", "Merkin my\u00f6nt\u00e4misen k\u00e4yt\u00e4nt\u00f6tarkistus ep\u00e4onnistui." },
    { "OAMAGENT-02086", "Pakollista alkulatauskokoonpanoa ei annettu." },
    { "OAMAGENT-02087", "Annettiin ep\u00e4t\u00e4ydelliset OAM-palvelintiedot {0}." },
    { "OAMAGENT-02088", "Varmennetiedot puuttuvat." } };
}
