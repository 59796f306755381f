/*
 * Supplies Turkish texts for the agent SDK's logging messages, keyed by message ids OAMAGENT-02001
 * through OAMAGENT-02088, through the standard ListResourceBundle lookup that reads the contents
 * table. The static helpers getBundle, get and res form a separate path. They resolve the base
 * bundle family by name under the default locale on first use and cache that one bundle in a
 * static field. They then read strings from it, so the text they return comes from whichever
 * locale variant that resolution picked, not necessarily from this class.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

// Oracle Access Management loglama kaynak paketi.
public class LoggingResourceBundle_tr extends ListResourceBundle implements MessageIdKeyResourceBundle {
    /**
     * ListResourceBundle calls this on the first key lookup and builds its key map from the
     * returned pairs. Each row must therefore hold a non-null String key and a non-null value, or
     * that first lookup fails with NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // The static array itself is handed out, not a copy. Because ListResourceBundle reads it
        // once into its own map, changes made to the array after the first lookup are not seen by
        // that bundle instance.
        return contents;
    }

    /**
     * Cache for the bundle resolved by getBundle. It stays null until the first successful call
     * and is then reused for the life of the class, so a later change of the default locale does
     * not change which bundle the static helpers read.
     */
    private static ResourceBundle instance = null;

    public static final ResourceBundle getBundle() {
        // Only a call that finds the cache empty performs the lookup; every later call returns the
        // same bundle without resolving again.
        if (instance == null) {
            // Resolves by base name with the default locale and the standard fallback chain. With
            // a default locale of tr_TR, for example, the candidates are
            // LoggingResourceBundle_tr_TR, then LoggingResourceBundle_tr (this class), then the
            // base LoggingResourceBundle, and the chosen bundle falls back to its parents for keys
            // it lacks. If no bundle of the family is found, ResourceBundle throws
            // MissingResourceException and the cache stays null, so the next call tries again.
            instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
        }
        // The returned bundle may be a different locale variant than this Turkish table, depending
        // on the default locale at the time of the first call.
        return instance;
    }

    /**
     * Reads one message text by its id, such as "OAMAGENT-02050", from the cached bundle,
     * triggering the lazy lookup in getBundle if it has not happened yet.
     */
    public static String get(String key) {
        // An id absent from the bundle and all its parents makes getString throw
        // MissingResourceException rather than return null. A value that is not a String would
        // fail with ClassCastException; every value in this table is a String.
        return getBundle().getString(key);
    }

    /**
     * A second entry point with the same result and the same exceptions as get.
     */
    public static String res(String key) {
        // Delegates straight to get, so the lazy lookup, the caching and the missing-key behaviour
        // are exactly those of get and getBundle.
        return get(key);
    }

    /**
     * Rows of message id and Turkish text; the ids run in order from 02001 to 02088 with no gaps,
     * and each appears once. Texts containing {0} expect one argument when formatted, for instance
     * a resource name for 02050 or a file name for 02069. The doubled apostrophe in 02055 is the
     * MessageFormat escape that prints a single quote, so it must stay doubled if that text is
     * edited, or the quote would start a quoted section and swallow the rest of the message.
     * Non-ASCII Turkish letters are written as Unicode escapes, so the source file's own encoding
     * does not affect the loaded texts.
     */
    static final Object[][] contents = {
        { "OAMAGENT-02001", "Oturum a\u00e7ma i\u00e7in kullan\u0131lan sertifika ge\u00e7ersiz." },
        { "OAMAGENT-02002", "Tan\u0131 ba\u015far\u0131s\u0131z oldu " },
        { "OAMAGENT-02003", "Bilinmeyen istemci no" },
        { "OAMAGENT-02004", "\u0130stenen kayna\u011fa ait kimlik do\u011frulama \u015femas\u0131nda konfig\u00fcrasyonu tan\u0131mlanm\u0131\u015f ge\u00e7ersiz parametreler vard\u0131." },
        { "OAMAGENT-02005", "\u0130\u015fleme bu sunucuda izin verilmiyor." },
        { "OAMAGENT-02006", "Kimlik do\u011frulama \u015femas\u0131na y\u00f6nelik bir eklenti, kimlik bilgileri do\u011frulamas\u0131n\u0131 engelledi." },
        { "OAMAGENT-02007", "Oturum a\u00e7ma i\u00e7in kullan\u0131lan kimlik bilgileri i\u00e7in gerekli olan bir sertifika eksik." },
        { "OAMAGENT-02008", "Belirtilen Kullan\u0131c\u0131 Kimli\u011fi {0} ile ilgili sunucuda oturum yok. " },
        { "OAMAGENT-02009", "Belirtilen Oturum Kimli\u011fi {0} ile ilgili sunucuda oturum yok." },
        { "OAMAGENT-02010", "Oracle Access SDK ba\u015flat\u0131lamad\u0131. " },
        { "OAMAGENT-02011", "Sa\u011flanan Kullan\u0131c\u0131 Kimli\u011fi null veya bo\u015f." },
        { "OAMAGENT-02012", "Oturum kimli\u011fi null veya bo\u015f." },
        { "OAMAGENT-02013", "Belirtilen oturum kimli\u011fi ile ilgili oturum detaylar\u0131 null veya bo\u015f. G\u00fcncellenecek Oturum Detay\u0131 yok." },
        { "OAMAGENT-02014", "\u0130\u015flem bu sunucuda desteklenmiyor." },
        { "OAMAGENT-02015", "Parola gereksinimindeki bir de\u011fi\u015fiklik nedeniyle kullan\u0131c\u0131 oturum a\u00e7mad\u0131." },
        { "OAMAGENT-02016", "\u0130stenen kaynakla ili\u015fkilendirilen, ge\u00e7erli bir kimlik do\u011frulama \u015femas\u0131 yok. " },
        { "OAMAGENT-02017", "Kimlik do\u011frulama \u015femas\u0131na y\u00f6nelik bir eklenti, kimlik bilgileri do\u011frulamas\u0131n\u0131 engelledi." },
        { "OAMAGENT-02018", "\u0130stenen kaynaktaki ana bilgisayar ve ba\u011flant\u0131 noktas\u0131, \u0130lke veritaban\u0131nda bulunamad\u0131. \u0130lgili dizin hizmetinin devrede olup olmad\u0131\u011f\u0131n\u0131 kontrol edin." },
        { "OAMAGENT-02019", "\u0130stekte bulunan kullan\u0131c\u0131n\u0131n kimlik do\u011frulamas\u0131 yap\u0131lmam\u0131\u015f." },
        { "OAMAGENT-02020", "\u00d6nbellek konfig\u00fcrasyon parametrelerinde hata olu\u015ftu." },
        { "OAMAGENT-02021", "Access Server detayl\u0131 bilgi olmaks\u0131z\u0131n \u00f6nemli bir hata d\u00f6nd\u00fcrd\u00fc." },
        { "OAMAGENT-02022", "Kimlik do\u011frulama ad\u0131m\u0131 eksik." },
        { "OAMAGENT-02023", "\u0130stenen kaynak, \u0130lke veritaban\u0131ndaki bir ilke etki alan\u0131na e\u015flenemedi. \u0130lgili dizin hizmetinin devrede olup olmad\u0131\u011f\u0131n\u0131 kontrol edin." },
        { "OAMAGENT-02024", "{0} kayna\u011f\u0131 korunmad\u0131\u011f\u0131ndan ili\u015fkilendirilmi\u015f bir kimlik do\u011frulama \u015femas\u0131 yok." },
        { "OAMAGENT-02025", "Kullan\u0131c\u0131 Tamam" },
        { "OAMAGENT-02026", "Kimlik do\u011frulama \u015femas\u0131na ait bir eklenti, kimlik bilgilerinin i\u015flenmesini sonland\u0131rd\u0131." },
        { "OAMAGENT-02027", "Oracle AccessGate API ba\u015flat\u0131lamad\u0131." },
        { "OAMAGENT-02028", "\u0130stenen kaynak ve i\u015flem i\u00e7in ge\u00e7erli olan ilke kural\u0131, \u0130lke veritaban\u0131nda bulunamad\u0131. \u0130lgili dizin hizmetinin devrede olup olmad\u0131\u011f\u0131n\u0131 kontrol edin." },
        { "OAMAGENT-02029", "Parolan\u0131n s\u00fcresi zaten dolmu\u015f." },
        { "OAMAGENT-02030", "Kimlik do\u011frulama \u015femas\u0131 i\u00e7in konfig\u00fcrasyonu tan\u0131mlanan eklentiler, herhangi bir kullan\u0131c\u0131 profili se\u00e7medi." },
        { "OAMAGENT-02031", "ObAccessClient.xml konfig\u00fcrasyon dosyas\u0131 yok." },
        { "OAMAGENT-02032", "Kullan\u0131c\u0131 giri\u015fi de\u011fi\u015fiklik i\u015flemi ba\u015far\u0131s\u0131z oldu" },
        { "OAMAGENT-02033", "Oturum belirteci bo\u015f veya ge\u00e7ersiz." },
        { "OAMAGENT-02034", "Kullan\u0131c\u0131n\u0131n yetkisi kald\u0131r\u0131ld\u0131" },
        { "OAMAGENT-02035", "Bilinmeyen hata." },
        { "OAMAGENT-02036", "Oturum a\u00e7ma s\u0131ras\u0131nda kullan\u0131lan kimlik bilgileri, Kimlik Sisteminde birden fazla kullan\u0131c\u0131ya kar\u015f\u0131l\u0131k geliyor. Bu ili\u015fkinin benzersiz olmas\u0131 gereklidir." },
        { "OAMAGENT-02037", "\u0130stenen kaynak ve i\u015flem i\u00e7in ge\u00e7erli olan ilke kural\u0131na ait kimlik do\u011frulama \u015femas\u0131, \u0130lke veritaban\u0131nda bulunamad\u0131. \u0130lgili dizin hizmetinin devrede olup olmad\u0131\u011f\u0131n\u0131 kontrol edin." },
        { "OAMAGENT-02038", "Kimlik do\u011frulama \u015femas\u0131nda konfig\u00fcrasyonu tan\u0131mlanm\u0131\u015f bir kimlik do\u011frulama eklentisi eksik." },
        { "OAMAGENT-02039", "Kullan\u0131c\u0131 parolas\u0131 yanl\u0131\u015f" },
        { "OAMAGENT-02040", "Kullan\u0131c\u0131 oturumu \u00e7ok uzun bir s\u00fcre eylemsiz olarak kald\u0131." },
        { "OAMAGENT-02041", "getItem() \u00e7a\u011fr\u0131s\u0131nda bo\u015f veya eksik \u00f6\u011fe ad\u0131." },
        { "OAMAGENT-02042", "Oturum a\u00e7ma s\u0131ras\u0131nda kullan\u0131lan kimlik bilgileri i\u00e7in gerekli olan bir parola eksik." },
        { "OAMAGENT-02043", "Kullan\u0131c\u0131 oturumunun s\u00fcresi doldu." },
        { "OAMAGENT-02044", "" },
        { "OAMAGENT-02045", "\u0130stenen kaynak bo\u015f." },
        { "OAMAGENT-02046", "Oturum a\u00e7ma denemesi say\u0131s\u0131 a\u015f\u0131ld\u0131\u011f\u0131ndan, kullan\u0131c\u0131 kilitlendi." },
        { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR beklendi\u011fi s\u0131rada ayarlanmad\u0131." },
        { "OAMAGENT-02048", "\u00d6nbellek sorunu." },
        { "OAMAGENT-02049", "Konfig\u00fcrasyondaki istemci no null veya bo\u015f." },
        { "OAMAGENT-02050", "{0} kayna\u011f\u0131 korunmuyor." },
        { "OAMAGENT-02051", "Kullan\u0131c\u0131 Yok" },
        { "OAMAGENT-02052", "Yetki do\u011frulama karar\u0131 i\u00e7in daha fazla veri gereklidir." },
        { "OAMAGENT-02053", "\u0130stenen kaynak ve i\u015fleme uygulanan ilke kural\u0131 veya etki alan\u0131 i\u00e7in tan\u0131mlanm\u0131\u015f bir kimlik do\u011frulama \u015femas\u0131 yok." },
        { "OAMAGENT-02054", "AccessGate hi\u00e7bir Access Server'la ba\u011flant\u0131 kuramad\u0131." },
        { "OAMAGENT-02055", "{0} no''lu AccessGate Eri\u015fim Sunucusuyla ileti\u015fim kuramad\u0131. Daha fazla bilgi i\u00e7in g\u00fcnl\u00fck dosyas\u0131na bak\u0131n." },
        { "OAMAGENT-02056", "Kimlik do\u011frulama \u015femas\u0131n\u0131n validate_password eklentisinde, gerekli olan parametre eksik." },
        { "OAMAGENT-02057", "\u0130stenen kayna\u011f\u0131 i\u00e7eren ilke etki alan\u0131 \u0130lke veritaban\u0131nda bulunamad\u0131. \u0130lgili dizin hizmetinin devrede olup olmad\u0131\u011f\u0131n\u0131 kontrol edin." },
        { "OAMAGENT-02058", "{0} kimlik do\u011frulama \u015femas\u0131n\u0131n se\u00e7im filtresi eklentisinde ge\u00e7ersiz bir se\u00e7im filtresi var." },
        { "OAMAGENT-02059", "{0} kayna\u011f\u0131 isProtected() \u00e7a\u011fr\u0131s\u0131 i\u00e7in istek parametreleri gerekli." },
        { "OAMAGENT-02060", "Kaynak bo\u015f veya eksik. " },
        { "OAMAGENT-02061", "Kullan\u0131c\u0131n\u0131n kayna\u011fa olan eri\u015fimi engellendi." },
        { "OAMAGENT-02062", "Access Server'da istisna olu\u015ftu." },
        { "OAMAGENT-02063", "Kimlik bilgilerinin kullan\u0131c\u0131 profiliyle e\u015flenmesi ba\u015far\u0131s\u0131z oldu. Access Server kullan\u0131c\u0131 dizinine ba\u011flanamayabilir veya kimlik do\u011frulama \u015femas\u0131ndaki obMappingFilter parametresi, credential_mapping eklentisi i\u00e7in ge\u00e7ersiz olabilir." },
        { "OAMAGENT-02064", "Kullan\u0131c\u0131n\u0131n kimlik do\u011frulama d\u00fczeyi, istenen kaynak i\u00e7in yetersiz." },
        { "OAMAGENT-02065", "Sa\u011flanan Ana Bilgisayar/IP ({0}) ge\u00e7erli de\u011fil." },
        { "OAMAGENT-02066", "{0} dosyas\u0131ndaki konfig\u00fcrasyon okunamad\u0131/yaz\u0131lamad\u0131." },
        { "OAMAGENT-02067", "Birincil OAM Sunucusu giri\u015fi bulunamad\u0131" },
        { "OAMAGENT-02068", "{0} ge\u00e7ersiz de\u011fer i\u00e7eriyor." },
        { "OAMAGENT-02069", "{0} konfig\u00fcrasyon dosyas\u0131 mevcut de\u011fil." },
        { "OAMAGENT-02070", "\u0130stisna yok." },
        { "OAMAGENT-02071", "Bilinmeyen istisna." },
        { "OAMAGENT-02072", "{0} i\u015flemi ger\u00e7ekle\u015ftirilemedi." },
        { "OAMAGENT-02073", "Dahili hata olu\u015ftu." },
        { "OAMAGENT-02074", "Nesneler ayn\u0131 AccessClient an\u0131 ile ili\u015fkili de\u011fil." },
        { "OAMAGENT-02075", "AccessClient \u00f6nde\u011feri zaten ba\u015flat\u0131ld\u0131." },
        { "OAMAGENT-02076", "\u0130stemci uyumluluk modu desteklenmez." },
        { "OAMAGENT-02077", "Kimlik do\u011frulama belirteci bo\u015f veya ge\u00e7ersiz." },
        { "OAMAGENT-02078", "Kimlik do\u011frulama belirtecinin s\u00fcresi doldu." },
        { "OAMAGENT-02079", "Kullan\u0131c\u0131 oturumunun s\u00fcresi doldu." },
        { "OAMAGENT-02080", "Sunucu yan\u0131t\u0131nda oturum no bulunamad\u0131." },
        { "OAMAGENT-02081", "JPS konfig\u00fcrasyonu hatas\u0131 nedeniyle arac\u0131 anahtar\u0131 bulunamad\u0131 veya wallet dosyas\u0131 mevcut de\u011fil ya da arac\u0131 anahtar\u0131 i\u00e7ermiyor." },
        { "OAMAGENT-02082", "Anahtar wallet'tan okunurken JPS i\u015flemi hatas\u0131 olu\u015ftu" },
        { "OAMAGENT-02083", "Hedef kayna\u011f\u0131 kontrol edilemedi." },
        { "OAMAGENT-02084", "Ge\u00e7ersiz kullan\u0131c\u0131 kimli\u011fi onay\u0131." },
        { "OAMAGENT-02085", "Belirte\u00e7 \u00e7\u0131kt\u0131s\u0131 ilke denetimi ba\u015far\u0131z oldu." },
        { "OAMAGENT-02086", "Gerekli olan \u00f6ny\u00fckleme konfig\u00fcrasyonu sa\u011flanmad\u0131." },
        { "OAMAGENT-02087", "OAM sunucusu bilgisi eksik olarak sa\u011fland\u0131 ({0})." },
        { "OAMAGENT-02088", "Sertifika detaylar\u0131 eksik." },
    };
}
