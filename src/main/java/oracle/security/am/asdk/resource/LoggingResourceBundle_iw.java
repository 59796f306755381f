/*
 * Supplies Hebrew-language message texts for the agent SDK's log and error codes, keyed by strings
 * such as "OAMAGENT-02001", through the standard ListResourceBundle lookup that reads the contents
 * table. Separately, the static helpers load the base "LoggingResourceBundle" family through
 * ResourceBundle.getBundle once, cache it in a shared field, and resolve keys against it. Which
 * locale variant those helpers return is decided by the JVM default locale at that first load, not
 * by this class. Some texts carry a {0} placeholder for a caller-supplied argument, which the
 * helpers leave unfilled.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * The "_iw" suffix is the legacy Java locale code for Hebrew, so ResourceBundle.getBundle picks
 * this class when that locale is requested for the base name. MessageIdKeyResourceBundle marks the
 * keys as message IDs for the logging framework.
 */
public class LoggingResourceBundle_iw
  extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Holds the bundle loaded by getBundle. It stays null until the first call and afterwards is
   * never reset, so the cached locale choice is kept for the life of the class.
   */
  private static ResourceBundle instance;
  
  /**
   * Returns the cached bundle, loading it on first use. Each later call skips the lookup and
   * returns the same object.
   */
  public static final ResourceBundle getBundle()
  {
    // The first call resolves the base name against the default locale. For example, under a
    // Hebrew default locale the lookup can land on this class, while under an English default it
    // lands on another variant or on the base bundle.
    if (instance == null) {
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return instance;
  }
  
  /**
   * Looks the key up in the cached bundle and its parent chain. A key found in no bundle of that
   * chain makes getString throw MissingResourceException rather than return null.
   */
  public static String get(String key)
  {
    return getBundle().getString(key);
  }
  
  /**
   * Gives the same result as get, with the same exception for an unknown key.
   */
  public static String res(String key)
  {
    return get(key);
  }
  
  /**
   * ListResourceBundle calls this when it builds its lookup table, and each row's first element
   * becomes the key and its second the value. The static array itself is returned, so the table
   * and every caller of this method share one object.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Each row is a key and text pair, with the keys running in order from 02001 to 02088. A key
   * that is missing here falls back to the parent bundle of the same family during lookup.
   */
  static final Object[][] contents = {
    {"OAMAGENT-02001", "האישור המשמש להתחברויות אינו תקף."}, 
    {"OAMAGENT-02002", "הדיאגנוסטיקה נכשלה"}, 
    {"OAMAGENT-02003", "זיהוי לקוח לא מוכר"}, 
    {"OAMAGENT-02004", "שיטת האימות למשאב המבוקש מכילה פרמטרים מוגדרים לא תקפים."}, 
    {"OAMAGENT-02005", "הפעולה אסורה בשרת זה."}, 
    {"OAMAGENT-02006", "Plugin עבור שיטת האימות דחה את אימות פרטי המשתמש."}, 
    {"OAMAGENT-02007", "לפרטי האימות המשמשים להתחברות חסר אישור נדרש."}, 
    {"OAMAGENT-02008", "לא קיים מושב עבודה בשרת לזיהוי המשתמש הנתון {0}."}, 
    {"OAMAGENT-02009", "לא קיים מושב עבודה בשרת לזיהוי המושב הנתון {0}."}, 
    {"OAMAGENT-02010", "אתחול Oracle Access SDK נכשל."}, 
    {"OAMAGENT-02011", "זיהוי המשתמש שניתן הוא null או ריק."}, 
    {"OAMAGENT-02012", "זיהוי מושב העבודה הוא null או ריק."}, 
    {"OAMAGENT-02013", "פרטי מושב העבודה לזיהוי המושב הנתון הם null או ריקים. אין פרטי מושב עבודה לעדכון."}, 
    {"OAMAGENT-02014", "הפעולה לא נתמכת בשרת זה."}, 
    {"OAMAGENT-02015", "המשתמש לא התחבר בגלל שינוי בדרישת סיסמה."}, 
    {"OAMAGENT-02016", "אין שיטת אימות תקפה המקושרת עם המשאב המבוקש. "}, 
    {"OAMAGENT-02017", "Plugin עבור שיטת האימות דחה את אימות פרטי המשתמש."}, 
    {"OAMAGENT-02018", "המארח והיציאה של המשאב המבוקש לא נמצאים במסד הנתונים של המדיניות. בדוק עם שירות הספריות המתאים הופעל."}, 
    {"OAMAGENT-02019", "המשתמש המבקש גישה לא אומת."}, 
    {"OAMAGENT-02020", "שגיאה בפרמטרי התצורה של המטמון."}, 
    {"OAMAGENT-02021", "שרת הגישה החזיר שגיאה מכרעת ללא מידע מפורט."}, 
    {"OAMAGENT-02022", "חסר שלב אימות."}, 
    {"OAMAGENT-02023", "אי אפשר למפות את המשאב המבוקש לדומיין כללי מדיניות במסד הנתונים של כללי מדיניות. בדוק אם שירות הספריות המתאים מופעל."}, 
    {"OAMAGENT-02024", "המשאב {0} אינו מוגן. על כן אין שיטת אימות מקושרת."}, 
    {"OAMAGENT-02025", "אישור משתמש"}, 
    {"OAMAGENT-02026", "Plugin עבור שיטת האימות גרם לנטישת עיבוד פרטי האימות."}, 
    {"OAMAGENT-02027", "לא אותחל Oracle AccessGate API. "}, 
    {"OAMAGENT-02028", "כלל המדיניות החל על המשאב והפעולה המבוקשים לא נמצא במסד הנתונים של המדיניות. בדוק אם שירות הספריות המתאים הופעל."}, 
    {"OAMAGENT-02029", "פג תוקף הסיסמה."}, 
    {"OAMAGENT-02030", "ה-plugins המוגדרים עבור שיטת האימות לא בחרו פרופיל משתמש."}, 
    {"OAMAGENT-02031", "אין קובץ תצורה ObAccessClient.xml."}, 
    {"OAMAGENT-02032", "פעולת שינוי רשומת משתמש נכשלה."}, 
    {"OAMAGENT-02033", "אסימון מושב העבודה הוא null או ריק."}, 
    {"OAMAGENT-02034", "משתמש מבוטל"}, 
    {"OAMAGENT-02035", "שגיאה בלתי ידועה."}, 
    {"OAMAGENT-02036", "פרטי האימות של ההתחברות מתאימים למספר פרופילי משתמש במערכת הזיהוי. על ההתאמה להיות חד-ערכית."}, 
    {"OAMAGENT-02037", "שיטת האימות של כלל המדיניות החל על המשאב והפעולה המבוקשים לא נמצאת במסד הנתונים של המדיניות. בדוק אם שירות הספריות המתאים הופעל."}, 
    {"OAMAGENT-02038", "שיטת האימות חסרה plugin אימות מוגדר."}, 
    {"OAMAGENT-02039", "סיסמת משתמש שגויה"}, 
    {"OAMAGENT-02040", "מושב עבודת המשתמש היה במצב סרק זמן רב מדי."}, 
    {"OAMAGENT-02041", "שם פריט ריק (Null) או חסר בקריאה ל-getItem()."}, 
    {"OAMAGENT-02042", "בפרטי האימות המשמשים להתחברות חסרה סיסמה נדרשת."}, 
    {"OAMAGENT-02043", "פג תוקף מושב העבודה של המשתמש."}, 
    {"OAMAGENT-02044", ""}, 
    {"OAMAGENT-02045", "המשאב המבוקש ריק."}, 
    {"OAMAGENT-02046", "המשתמש נחסם בגלל חריגה מהמספר המותר של נסיונות התחברות."}, 
    {"OAMAGENT-02047", "OBACCESS_INSTALL_DIR לא הוגדר כשהיה צפוי."}, 
    {"OAMAGENT-02048", "בעיית מטמון."}, 
    {"OAMAGENT-02049", "זיהוי הלקוח בתצורה ריק או null."}, 
    {"OAMAGENT-02050", "המשאב {0} אינו מוגן."}, 
    {"OAMAGENT-02051", "אין משתמש"}, 
    {"OAMAGENT-02052", "נתונים נוספים דרושים להחלטת הרשאה."}, 
    {"OAMAGENT-02053", "אין שיטת אימות מוגדרת עבור כלל או דומיין המדיניות החל על המשאב ופעולה המבוקשים."}, 
    {"OAMAGENT-02054", "ה-AccessGate לא יכול ליצור קשר עם אף שרת גישה."}, 
    {"OAMAGENT-02055", "AccessGate עם הזיהוי {0} נכשל ביצירת קשר עם שרת הגישה. לקבלת מידע נוסף, עיין בקובץ היומן."}, 
    {"OAMAGENT-02056", "לשיטת האימות חסר הפרמטר הנדרש ב-plugin של validate_password."}, 
    {"OAMAGENT-02057", "דומיין המדיניות המכיל את המשאב המבוקש לא נמצא במסד הנתונים של המדיניות. בדוק אם שירות הספריות המתאים מופעל."}, 
    {"OAMAGENT-02058", "שיטת האימות {0} מכילה מסנן בחירה לא תקף ב-plugin של מסנן הבחירה."}, 
    {"OAMAGENT-02059", "דרושים פרמטרי בקשה לקריאה isProtected() למשאב {0}."}, 
    {"OAMAGENT-02060", "המשאב הוא null או חסר."}, 
    {"OAMAGENT-02061", "נדחתה גישת המשתמש למשאב."}, 
    {"OAMAGENT-02062", "חריג אירע בשרת הגישה."}, 
    {"OAMAGENT-02063", "מיפוי פרטי האימות לפרופיל משתמש נכשל. ייתכן ששרת הגישה לא יכול להתחבר לספריית המשתמשים, או ששיטת האימות היא בעלת פרמטר obMappingFilter לא תקף עבור credential_mapping plugin שלו."}, 
    {"OAMAGENT-02064", "רמת אימות המשתמש אינה מספיקה למשאב מבוקש."}, 
    {"OAMAGENT-02065", "מארח/IP שהוזן {0} לא תקף."}, 
    {"OAMAGENT-02066", "נכשלה קריאה/כתיבה של תצורה בקובץ {0}."}, 
    {"OAMAGENT-02067", "לא נמצאה רשומה ראשית בשרת OAM."}, 
    {"OAMAGENT-02068", "{0} מכיל ערך לא תקף."}, 
    {"OAMAGENT-02069", "קובץ התצורה {0} לא קיים."}, 
    {"OAMAGENT-02070", "אין חריג."}, 
    {"OAMAGENT-02071", "חריג לא ידוע."}, 
    {"OAMAGENT-02072", "נכשל ביצוע הפעולה {0}."}, 
    {"OAMAGENT-02073", "שגיאה פנימית."}, 
    {"OAMAGENT-02074", "אובייקטים אינם מקושרים למופע זה של AccessClient."}, 
    {"OAMAGENT-02075", "ברירת המחדל של AccessClient כבר אותחלה."}, 
    {"OAMAGENT-02076", "אין תמיכה למצב תאימות של לקוח."}, 
    {"OAMAGENT-02077", "אסימון אימות הוא null או שאינו תקף."}, 
    {"OAMAGENT-02078", "פג תוקף אסימון אימות."}, 
    {"OAMAGENT-02079", "פג תוקף מושב עבודה של משתמש."}, 
    {"OAMAGENT-02080", "לא נמצא זיהוי מושב עבודה בתשובת שרת."}, 
    {"OAMAGENT-02081", "לא נמצא מפתח סוכן. סיבות אפשריות: שגיאה בתצורת JPS, קובץ wallet לא קיים או שהוא לא מכיל מפתח סוכן."}, 
    {"OAMAGENT-02082", "נכשלה פעולת JPS בעת קריאת מפתח מ-wallet"}, 
    {"OAMAGENT-02083", "נכשלה בדיקת משאב מטרה."}, 
    {"OAMAGENT-02084", "טענת assertion לא תקפה של זיהוי משתמש."}, 
    {"OAMAGENT-02085", "נכשלה בדיקת מדיניות ניפוק של אסימון."}, 
    {"OAMAGENT-02086", "לא צוינה תצורת bootstrap נדרשת."}, 
    {"OAMAGENT-02087", "פרטי שרת OAM שצוינו לא שלמים {0}."}, 
    {"OAMAGENT-02088", "חסרים פרטי אישור."} };
  
  /**
   * ResourceBundle.getBundle creates bundle classes through reflection and needs a public
   * constructor that takes no arguments.
   */
  public LoggingResourceBundle_iw() {}
}
