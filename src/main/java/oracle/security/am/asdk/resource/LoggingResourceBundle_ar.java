/*
 * Supplies Arabic log and error message texts for the Access SDK client, keyed by OAMAGENT message
 * identifiers, as a ListResourceBundle that the Java resource bundle machinery can select for an
 * Arabic locale. On the instance side, getContents hands the static contents table to
 * ListResourceBundle, which uses it for key lookup. The static side works separately: getBundle
 * lazily resolves and caches the base LoggingResourceBundle family, and get and res look keys up
 * there rather than in this class's own table. Callers of get or res therefore receive whichever
 * locale variant ResourceBundle.getBundle selected for the default locale on the first successful
 * lookup.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * This class contains Oracle Access SDK Client log content.
 */
public class LoggingResourceBundle_ar extends ListResourceBundle 
                                               implements MessageIdKeyResourceBundle {

    /**
     * Creates a new instance of LoggingResourceBundle_ar
     */
    public LoggingResourceBundle_ar() {
    }

    // lazily loaded base logging bundle
    private static ResourceBundle instance;

    /**
     * Resolves the bundle only on the first call and keeps it in the static field, so later calls
     * return that same object even if the JVM default locale changes afterwards. If no bundle in
     * the family can be found, ResourceBundle.getBundle throws MissingResourceException and the
     * field stays null, so the next call tries again.
     */
    public static final ResourceBundle getBundle() {
        // Null means no lookup has succeeded yet; nothing in this class resets the field once it
        // is set.
        if (instance == null) {
            // The base name carries no locale suffix, so the library picks the candidate for the
            // default locale and falls back along the locale chain to the base class; with an
            // Arabic default locale that candidate can be this class.
            instance = ResourceBundle.getBundle(
                "oracle.security.am.asdk.resource.LoggingResourceBundle");
        }
        return instance;
    }

    /**
     * Looks up a message by a key such as "OAMAGENT-02050" in the cached bundle, not necessarily
     * in this class's table. ResourceBundle.getString throws NullPointerException for a null key
     * and MissingResourceException for a key absent from the resolved bundle and its parents.
     */
    public static String get(String key) {
        // The text comes back unformatted: an entry such as OAMAGENT-02050 in this class contains
        // a {0} placeholder, and get returns it with the placeholder still in place, leaving
        // substitution to the caller.
        return getBundle().getString(key);
    }

    /**
     * Gives exactly the result of get by delegating to it unchanged, so both names share one
     * lookup path, one cache and the same exceptions.
     */
    public static String res(String key) {
        return get(key);
    }

    
    /**
     * ListResourceBundle calls this to build its key-to-value lookup when a key is first requested
     * from an instance, so the array must be complete by then; returning the shared static array
     * means every instance serves the same table.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

     /**
      * Each row is a pair of message key and Arabic text, and ListResourceBundle requires both
      * parts to be non-null. Keys run in order from OAMAGENT-02001 to OAMAGENT-02088, one row
      * each. Texts containing {0}, such as the ones for 02008, 02024 and 02087, expect one
      * argument in java.text.MessageFormat style when a caller formats them. Identical texts under
      * different keys, as with 02006 and 02017, are still separate entries looked up by their own
      * key.
      */
     static final Object[][] contents = {
             { "OAMAGENT-02001", "الشهادة المستخدمة للدخول غير صالحة." }, 
             { "OAMAGENT-02002", "فشل التشخيص " }, 
             { "OAMAGENT-02003", "معرف عميل غير معروف" }, 
             { "OAMAGENT-02004", "يتضمن مخطط التصديق للمورد المطلوب معلمات مكونة غير صالحة." }, 
             { "OAMAGENT-02005", "العملية غير مسموح بها على هذا الخادم." }, 
             { "OAMAGENT-02006", "قام برنامج إضافي لمخطط التصديق برفض التصديق على بيانات الصلاحية." }, 
             { "OAMAGENT-02007", "لا تشتمل بيانات الصلاحية المستخدمة في الدخول على شهادة مطلوبة." }, 
             { "OAMAGENT-02008", "لا توجد أية جلسات عمل على الخادم بمعرف المستخدم {0} المحدد. " }, 
             { "OAMAGENT-02009", "لا توجد أية جلسات عمل على الخادم بمعرف الجلسة {0} المحدد." }, 
             { "OAMAGENT-02010", "فشلت تهيئة Oracle Access SDK. " }, 
             { "OAMAGENT-02011", "معرف المستخدم الذي تم إدخاله خالٍ أو فارغ." }, 
             { "OAMAGENT-02012", "معرف جلسة العمل الذي تم توفيره خالٍ أو فارغ." }, 
             { "OAMAGENT-02013", "بيانات جلسة العمل بشأن معرف جلسة العمل المحدد خالية أو فارغة. لا توجد بيانات جلسة عمل لتحديثها." }, 
             { "OAMAGENT-02014", "العملية غير مدعومة على هذا الخادم." }, 
             { "OAMAGENT-02015", "لم يتم إدخال المستخدم بسبب ضرورة تغيير كلمة السر." }, 
             { "OAMAGENT-02016", "لا يوجد مخطط تصديق صالح مقترن بالمورد المطلوب. " },
             { "OAMAGENT-02017", "قام برنامج إضافي لمخطط التصديق برفض التصديق على بيانات الصلاحية." },
             { "OAMAGENT-02018", "تعذر العثور على المضيف والمنفذ من المورد المطلوب في قاعدة بيانات النظام. تحقق من تشغيل خدمة الدليل المطابقة." },
             { "OAMAGENT-02019", "لم يتم التصديق على المستخدم الذي يطلب الوصول." },
             { "OAMAGENT-02020", "يوجد خطأ في معلمات تكوين الذاكرة المخبئية." },
             { "OAMAGENT-02021", "أرجع خادم الوصول Access Server خطأً فادحًا لا يشتمل على معلومات تفصيلية." },
             { "OAMAGENT-02022", "توجد خطوة تصديق مفقودة." },
             { "OAMAGENT-02023", "تعذر تخطيط المورد المطلوب لنطاق النظام في قاعدة بيانات النظام. تحقق من تشغيل خدمة الدليل المطابقة." },
             { "OAMAGENT-02024", "المورد {0} غير محمي، ومن ثم لا يوجد مخطط تصديق مقترن." },
             { "OAMAGENT-02025", "المستخدم صالح" },
             { "OAMAGENT-02026", "قام برنامج إضافي لمخطط التصديق بإيقاف معالجة الصلاحيات." },
             { "OAMAGENT-02027", "لم تتم تهيئة API الخاصة بـ Oracle AccessGate." },
             { "OAMAGENT-02028", "تعذر العثور على قاعدة النظام التي تنطبق على المورد والعملية المطلوبين في قاعدة بيانات النظام. تحقق من تشغيل خدمة الدليل المطابقة." },
             { "OAMAGENT-02029", "انتهت صلاحية كلمة السر بالفعل." },
             { "OAMAGENT-02030", "لم تقم البرامج الإضافية التي تم تكوينها لمخطط التصديق بتحديد مرجع المستخدم." },
             { "OAMAGENT-02031", "لا يوجد ملف تكوين لـ ObAccessClient.xml." },
             { "OAMAGENT-02032", "فشلت عملية تعديل إدخال المستخدم." },
             { "OAMAGENT-02033", "مقطع جلسة العمل خالٍ أو غير صالح." },
             { "OAMAGENT-02034", "تم سحب المستخدم" },
             { "OAMAGENT-02035", "حدث خطأ غير معروف." },
             { "OAMAGENT-02036", "تتطابق بيانات الصلاحية المستخدمة في الدخول مع أكثر من مرجع مستخدم واحد في نظام الهوية. يجب أن تكون المطابقة لبيانات فريدة." },
             { "OAMAGENT-02037", "تعذر العثور على مخطط تصديق قاعدة النظام الذي ينطبق على المورد والعملية المطلوبين في قاعدة بيانات النظام. تحقق من تشغيل خدمة الدليل المطابقة." },
             { "OAMAGENT-02038", "يفتقد مخطط التصديق برنامج تصديق إضافيًا مكونًا." },
             { "OAMAGENT-02039", "كلمة سر المستخدم خاطئة" },
             { "OAMAGENT-02040", "ظلت جلسة عمل المستخدم في حالة تعطل لفترة طويلة للغاية." },
             { "OAMAGENT-02041", "اسم العنصر مفقود أو خال في استدعاء getItem()." },
             { "OAMAGENT-02042", "لا تشتمل بيانات الصلاحيات المستخدمة في الدخول على كلمة سر مطلوبة." },
             { "OAMAGENT-02043", "انتهت صلاحية جلسة عمل المستخدم." },
             { "OAMAGENT-02044", "" },
             { "OAMAGENT-02045", "المورد المطلوب فارغ." },
             { "OAMAGENT-02046", "تم قفل حساب المستخدم بسبب تجاوز عدد محاولات الدخول." },
             { "OAMAGENT-02047", "لم يتم تعيين OBACCESS_INSTALL_DIR في الوقت المتوقع." },
             { "OAMAGENT-02048", "هناك مشكلة في الذاكرة المخبئية." },
             { "OAMAGENT-02049", "معرف العميل في التكوين خالٍ أو فارغ." },
             { "OAMAGENT-02050", "المورد {0} غير محمي." },
             { "OAMAGENT-02051", "لا يوجد مستخدم" },
             { "OAMAGENT-02052", "هناك حاجة لمزيد من البيانات لاتخاذ قرار الاعتماد." },
             { "OAMAGENT-02053", "لم يتم تعريف مخطط تصديق لقاعدة النظام أو النطاق الذي ينطبق على المورد والعملية المطلوبين." },
             { "OAMAGENT-02054", "AccessGate غير قادر على الاتصال بأي من Access Servers." },
             { "OAMAGENT-02055", "فشل AccessGate بالمعرف {0} في الاتصال بخادم الوصول. راجع ملف السجل لمعرفة المزيد من المعلومات." },
             { "OAMAGENT-02056", "لا يشتمل مخطط التصديق على المعلمة المطلوبة في برنامج validate_password الإضافي." },
             { "OAMAGENT-02057", "تعذر العثور على نطاق النظام الذي يتضمن المورد المطلوب في قاعدة بيانات النظام. تحقق من تشغيل خدمة الدليل المطابقة." },
             { "OAMAGENT-02058", "يشتمل مخطط التصديق {0} على مرشح تحديد غير صالح في البرنامج الإضافي لمرشح التحديد." },
             { "OAMAGENT-02059", "يلزم وجود معلمات طلب لاستدعاء isProtected() الخاص بالمورد {0}." },
             { "OAMAGENT-02060", "المورد خالٍ أو فارغ. " },
             { "OAMAGENT-02061", "تم رفض وصول المستخدم إلى المورد." },
             { "OAMAGENT-02062", "حدث استثناء في Access Server." },
             { "OAMAGENT-02063", "فشل تخطيط الصلاحيات لمرجع المستخدم. ربما لا يمكن لـ Access Server الاتصال بدليل المستخدم أو ربما يتضمن مخطط التصديق معلمة obMappingFilte غير صالحة لبرنامج credential_mapping الإضافي." },
             { "OAMAGENT-02064", "مستوى التصديق على المستخدم غير كافٍ للمورد المطلوب." },
             { "OAMAGENT-02065", "IP/المضيف المدخل {0} غير صالح." },
             { "OAMAGENT-02066", "فشلت قراءة/كتابة التكوين في الملف {0}." },
             { "OAMAGENT-02067", "إدخال خادم OAM الأساسي غير موجود." },
             { "OAMAGENT-02068", "يشتمل {0} على قيمة غير صالحة." },
             { "OAMAGENT-02069", "ملف التكوين {0} غير موجود." },
             { "OAMAGENT-02070", "لا يوجد استثناء." },
             { "OAMAGENT-02071", "استثناء غير معروف." },
             { "OAMAGENT-02072", "فشل تنفيذ عملية {0}." },
             { "OAMAGENT-02073", "حدث خطأ داخلي." },
             { "OAMAGENT-02074", "الكائنات غير مقترنة بنفس طبعة AccessClient." },
             { "OAMAGENT-02075", "تمت تهيئة AccessClient الافتراضي بالفعل." },
             { "OAMAGENT-02076", "وضع توافق العميل غير مدعوم." },
             { "OAMAGENT-02077", "مقطع التصديق Authn خالٍ أو غير صالح." },
             { "OAMAGENT-02078", "انتهت صلاحية مقطع التصديق Authn." },
             { "OAMAGENT-02079", "انتهت صلاحية جلسة عمل المستخدم." },
             { "OAMAGENT-02080", "لم يتم العثور على معرف جلسة العمل في استجابة الخادم." },
             { "OAMAGENT-02081", "لم يتم العثور على إدخال مفتاح الوكيل بسبب خطأ تكوين JPS أو أن ملف الحافظة غير موجود أو لا يحتوي على مفتاح وكيل." },
             { "OAMAGENT-02082", "فشل عملية JPS أثناء قراءة المفتاح من الحافظة" },
             { "OAMAGENT-02083", "فشل فحص المورد الهدف." },
             { "OAMAGENT-02084", "تأكيد هوية مستخدم غير صالح." },
             { "OAMAGENT-02085", "فشل فحص نظام إصدار المقطع." },
             { "OAMAGENT-02086", "تكوين شريط التحميل المطلوب غير متاح." },
             { "OAMAGENT-02087", "معلومات خادم OAM المقدمة {0} غير كاملة." },
             { "OAMAGENT-02088", "بيانات الشهادة مفقودة." }
     };
}
