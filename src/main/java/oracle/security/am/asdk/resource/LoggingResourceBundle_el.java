/*
 * Supplies Greek texts for the access SDK's log and error messages through the standard
 * ListResourceBundle lookup, keyed by codes of the form OAMAGENT-020nn. Java's resource bundle
 * machinery calls getContents, which returns the static contents table built once when the class
 * is initialized. Separately, the static helpers get and res delegate to getBundle, which loads
 * and caches the bundle resolved for the base name under the default locale. That bundle is not
 * necessarily this Greek class, since the locale decides which variant is chosen. Every caller of
 * the static helpers shares the one cached bundle.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * The _el suffix on the base name is what lets ResourceBundle.getBundle select this class when the
 * requested locale is Greek; renaming the class or moving its package breaks that match, and
 * lookups then fall back to the base bundle. Every value in the table is a String, which getString
 * needs to avoid a ClassCastException.
 */
public class LoggingResourceBundle_el extends ListResourceBundle implements MessageIdKeyResourceBundle {
    /**
     * Holds the bundle loaded by the first successful getBundle call; it stays null until then and
     * is never reset, so later calls reuse that one instance.
     */
    private static ResourceBundle instance;

    /**
     * Resolves the bundle by base name rather than returning this class. With a Greek default
     * locale the lookup yields the _el variant; under another locale it yields that locale's
     * variant or the base bundle. If no bundle for the base name can be found,
     * ResourceBundle.getBundle throws MissingResourceException, instance stays null, and the next
     * call tries again.
     */
    public static final ResourceBundle getBundle() {
        // The load happens only while instance is null, so after the first success a change to the
        // JVM default locale has no effect on which bundle these helpers use.
        if (instance == null) {
            instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
        }
        return instance;
    }

    /**
     * Looks the key up in the cached bundle, searching its parent chain if the locale variant
     * lacks it. An unknown key throws MissingResourceException and a null key throws
     * NullPointerException, both from getString. Texts containing {0} come back with the
     * placeholder still literal: get("OAMAGENT-02050") returns the sentence with {0} unchanged, so
     * the caller must format it with the argument.
     */
    public static String get(String key) {
        return getBundle().getString(key);
    }

    /**
     * Gives the same result as get, with no formatting or fallback of its own.
     */
    public static String res(String key) {
        return get(key);
    }

    /**
     * The ListResourceBundle base class calls this on first lookup to fill its internal key map.
     * It returns the shared static array itself, not a copy, so any change made to the array
     * before that first lookup would show up in the bundle.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row pairs a key with its message. ListResourceBundle rejects a null key or value with
     * NullPointerException when it loads the table, and if a key appeared twice the later row
     * would replace the earlier one in its map.
     */
    static final Object[][] contents;

    static {
        // Codes run in unbroken sequence from OAMAGENT-02001 to OAMAGENT-02088, one row each. A
        // code added here without the same key in the base bundle is found only under the Greek
        // locale, while a code missing here falls back to the parent bundle through getString.
        contents = new Object[][] {
                { "OAMAGENT-02001","Το πιστοποιητικό που χρησιμοποιήθηκε για τη σύνδεση δεν είναι έγκυρο." },
                { "OAMAGENT-02002", "Ο διαγνωστικός έλεγχος απέτυχε " },
                { "OAMAGENT-02003", "Άγνωστο αναγνωριστικό client" },
                { "OAMAGENT-02004", "Το σχήμα ελέγχου ταυτότητας για τον αιτούμενο πόρο περιέχει μη έγκυρες παραμέτρους." },
                { "OAMAGENT-02005", "Η διαδικασία δεν επιτρέπεται σε αυτόν τον server." },
                { "OAMAGENT-02006", "Μια πρόσθετη εφαρμογή για το σχήμα ελέγχου ταυτότητας δεν επέτρεψε τον έλεγχο διαπιστευτηρίων." },
                { "OAMAGENT-02007", "Από τα διαπιστευτήρια που χρησιμοποιήθηκαν για τη σύνδεση λείπει ένα απαιτούμενο πιστοποιητικό." },
                { "OAMAGENT-02008", "Δεν υπάρχει περίοδος σύνδεσης στον server για το συγκεκριμένο αναγνωριστικό χρήστη {0}. " },
                { "OAMAGENT-02009", "Δεν υπάρχει περίοδος σύνδεσης στον server για το συγκεκριμένο αναγνωριστικό περιόδου σύνδεσης {0}." },
                { "OAMAGENT-02010", "Η εκκίνηση του Oracle Access SDK απέτυχε. " },
                { "OAMAGENT-02011", "Το αναγνωριστικό χρήστη που δόθηκε είναι null ή κενό." },
                { "OAMAGENT-02012", "Το αναγνωριστικό περιόδου σύνδεσης είναι null ή κενό." },
                { "OAMAGENT-02013", "Οι λεπτομέρειες της περιόδου σύνδεσης για το συγκεκριμένο αναγνωριστικό είναι null ή κενές. Δεν θα γίνει ενημέρωση των λεπτομερειών της περιόδου σύνδεσης." },
                { "OAMAGENT-02014", "Η διαδικασία δεν υποστηρίζεται σε αυτόν τον server." },
                { "OAMAGENT-02015", "Ο χρήστης δεν έχει συνδεθεί λόγω αλλαγής των απαιτήσεων κωδικού πρόσβασης." },
                { "OAMAGENT-02016", "Δεν υπάρχει έγκυρο σχήμα ελέγχου ταυτότητας συσχετισμένο με τον αιτούμενο πόρο. " },
                { "OAMAGENT-02017", "Μια πρόσθετη εφαρμογή για το σχήμα ελέγχου ταυτότητας δεν επέτρεψε τον έλεγχο διαπιστευτηρίων." },
                { "OAMAGENT-02018", "Δεν ήταν δυνατή η εύρεση του κεντρικού υπολογιστή και της θύρας για τον αιτούμενο πόρο στη βάση δεδομένων πολιτικών. Ελέγξτε εάν είναι διαθέσιμη η ανάλογη υπηρεσία καταλόγου." },
                { "OAMAGENT-02019", "Δεν πραγματοποιήθηκε έλεγχος ταυτότητας για το χρήστη που ζήτησε πρόσβαση." },
                { "OAMAGENT-02020", "Σφάλμα με τις παραμέτρους διαμόρφωσης κρυφής μνήμης." },
                { "OAMAGENT-02021", "Ο server πρόσβασης παρουσίασε ανεπανόρθωτο σφάλμα χωρίς αναλυτικές πληροφορίες." },
                { "OAMAGENT-02022", "Λείπει κάποιο βήμα του ελέγχου ταυτότητας." },
                { "OAMAGENT-02023", "Δεν ήταν δυνατή η αντιστοίχιση του αιτούμενου πόρου σε τομέα πολιτικής στη βάση δεδομένων πολιτικών. Ελέγξτε εάν είναι διαθέσιμη η ανάλογη υπηρεσία καταλόγου." },
                { "OAMAGENT-02024", "Ο πόρος {0} δεν προστατεύεται, επομένως δεν υπάρχει συσχετισμένο σχήμα ελέγχου ταυτότητας." },
                { "OAMAGENT-02025", "Χρήστης \u039f\u039a" },
                { "OAMAGENT-02026", "Ματαιώθηκε η επεξεργασία των διαπιστευτηρίων από μια πρόσθετη εφαρμογή του σχήματος ελέγχου ταυτότητας." },
                { "OAMAGENT-02027", "Δεν έγινε απόδοση αρχικών τιμών στο API του Oracle AccessGate." },
                { "OAMAGENT-02028", "Δεν ήταν δυνατή η εύρεση στη βάση δεδομένων πολιτικών του κανόνα πολιτικής που ισχύει για τον αιτούμενο πόρο και τη λειτουργία. Ελέγξτε εάν είναι διαθέσιμη η ανάλογη υπηρεσία καταλόγου." },
                { "OAMAGENT-02029", "Ο κωδικός πρόσβασης έχει ήδη λήξει." },
                { "OAMAGENT-02030", "Οι πρόσθετες εφαρμογές που διαμορφώθηκαν για το σχήμα ελέγχου ταυτότητας δεν επέλεξαν προφίλ χρήστη." },
                { "OAMAGENT-02031", "Δεν υπάρχει αρχείο διαμόρφωσης ObAccessClient.xml." },
                { "OAMAGENT-02032", "Αποτυχία τροποποίησης καταχώρησης χρήστη." },
                { "OAMAGENT-02033", "Το σύμβολο περιόδου σύνδεσης είναι null ή μη έγκυρο."  },
                { "OAMAGENT-02034", "Έγινε ανάκληση του χρήστη"  },
                { "OAMAGENT-02035", "Άγνωστο σφάλμα." },
                { "OAMAGENT-02036", "Τα διαπιστευτήρια που χρησιμοποιήθηκαν για τη σύνδεση αντιστοιχούν σε παραπάνω από ένα προφίλ χρήστη στο σύστημα ταυτοτήτων. Η αντιστοιχία πρέπει να είναι μοναδική." },
                { "OAMAGENT-02037", "Δεν ήταν δυνατή η εύρεση στη βάση δεδομένων πολιτικών του σχήματος ελέγχου ταυτότητας για τον κανόνα πολιτικής που ισχύει για τον αιτούμενο πόρο και τη λειτουργία. Ελέγξτε εάν είναι διαθέσιμη η ανάλογη υπηρεσία καταλόγου." },
                { "OAMAGENT-02038", "Λείπει μια ορισμένη πρόσθετη εφαρμογή ελέγχου από το σχήμα ελέγχου ταυτότητας."},
                { "OAMAGENT-02039", "Εσφαλμένος κωδικός πρόσβασης χρήστη"},
                { "OAMAGENT-02040", "Η περίοδος σύνδεσης του χρήστη έχει παραμείνει αδρανής για μεγάλο χρονικό διάστημα."},
                { "OAMAGENT-02041", "Μη ορισμένο (null) όνομα στοιχείου ή όνομα στοιχείου που λείπει σε κλήση getItem()."},
                { "OAMAGENT-02042", "Από τα διαπιστευτήρια που χρησιμοποιήθηκαν για τη σύνδεση λείπει ένας απαιτούμενος κωδικός πρόσβασης."  },
                { "OAMAGENT-02043", "Η περίοδος σύνδεσης του χρήστη έχει λήξει."},
                { "OAMAGENT-02044" , ""},
                { "OAMAGENT-02045", "Ο πόρος που ζητήθηκε είναι κενός."},
                { "OAMAGENT-02046", "Ο χρήστης έχει αποκλειστεί λόγω υπέρβασης του μέγιστου αριθμού προσπαθειών σύνδεσης." },
                { "OAMAGENT-02047", "Δεν έχει οριστεί σωστά το OBACCESS_INSTALL_DIR."},
                { "OAMAGENT-02048", "Πρόβλημα στην κρυφή μνήμη."},
                { "OAMAGENT-02049", "Το αναγνωριστικό client στη διαμόρφωση είναι null ή κενό."},
                { "OAMAGENT-02050", "Ο πόρος {0} δεν προστατεύεται." },
                { "OAMAGENT-02051", "Δεν υπάρχει χρήστης" },
                { "OAMAGENT-02052", "Απαιτούνται περισσότερα δεδομένα για να ληφθεί απόφαση εξουσιοδότησης." },
                { "OAMAGENT-02053", "Δεν έχει οριστεί σχήμα ελέγχου ταυτότητας για τον κανόνα ή τον τομέα πολιτικής που ισχύει για τον αιτούμενο πόρο και τη λειτουργία." },
                { "OAMAGENT-02054", "Δεν είναι δυνατή η επικοινωνία του AccessGate με τους Server πρόσβασης." },
                { "OAMAGENT-02055", "Η επικοινωνία του AccessGate με αναγνωριστικό {0} με τον server πρόσβασης απέτυχε. Ανατρέξτε στο αρχείο καταγραφής για περισσότερες πληροφορίες." },
                { "OAMAGENT-02056", "Λείπει η απαιτούμενη παράμετρος από το σχήμα ελέγχου ταυτότητας στην πρόσθετη εφαρμογή validate_password."},
                { "OAMAGENT-02057", "Δεν ήταν δυνατή η εύρεση του τομέα πολιτικής με τον αιτούμενο πόρο στη βάση δεδομένων πολιτικών. Ελέγξτε εάν είναι διαθέσιμη η ανάλογη υπηρεσία καταλόγου."},
                { "OAMAGENT-02058", "Το σχήμα ελέγχου ταυτότητας {0} περιλαμβάνει μη έγκυρο φίλτρο επιλογής στην πρόσθετη εφαρμογή φίλτρου επιλογής." },
                { "OAMAGENT-02059", "Απαιτούνται παράμετροι αίτησης για κλήση της μεθόδου isProtected() του πόρου {0}." },
                { "OAMAGENT-02060", "Ο πόρος είναι null ή λείπει. "},
                { "OAMAGENT-02061", "Δεν επιτρέπεται η πρόσβαση του χρήστη στον πόρο." },
                { "OAMAGENT-02062", "Παρουσιάστηκε εξαίρεση στον server πρόσβασης." },
                { "OAMAGENT-02063", "Αποτυχία αντιστοίχισης διαπιστευτηρίων σε προφίλ χρήστη. Ενδέχεται να μην είναι δυνατή η σύνδεση του server πρόσβασης στον κατάλογο χρήστη ή το σχήμα ελέγχου ταυτότητας μπορεί να έχει μη έγκυρη παράμετρο obMappingFilter για την πρόσθετη εφαρμογή credential_mapping." },
                { "OAMAGENT-02064", "Το επίπεδο ελέγχου ταυτότητας χρήστη δεν επαρκεί για έναν πόρο που ζητήθηκε." },
                { "OAMAGENT-02065", "Ο κεντρικός υπολογιστής / η διεύθυνση IP {0} που παρέχεται δεν είναι έγκυρα." },
                { "OAMAGENT-02066", "Αποτυχία ανάγνωσης/εγγραφής διαμόρφωσης στο αρχείο {0}." },
                { "OAMAGENT-02067", "Δεν βρέθηκε εγγραφή κύριου server OAM." },
                { "OAMAGENT-02068", "To {0} περιέχει μη έγκυρη τιμή." },
                { "OAMAGENT-02069", "Το αρχείο διαμόρφωσης {0} δεν υπάρχει." },
                { "OAMAGENT-02070", "Δεν υπάρχει εξαίρεση." },
                { "OAMAGENT-02071", "Άγνωστη εξαίρεση." },
                { "OAMAGENT-02072", "Αποτυχία εκτέλεσης της λειτουργίας {0}." },
                { "OAMAGENT-02073", "Εσωτερικό σφάλμα." },
                { "OAMAGENT-02074", "Τα αντικείμενα δεν είναι συσχετισμένα με την ίδια παρουσία AccessClient." },
                { "OAMAGENT-02075", "Έχει ήδη γίνει απόδοση του προεπιλεγμένου AccessClient." },
                { "OAMAGENT-02076", "Δεν υποστηρίζεται ο τρόπος συμβατότητας client." },
                { "OAMAGENT-02077", "Το σύμβολο ελέγχου ταυτότητας είναι null ή μη έγκυρο." },
                { "OAMAGENT-02078", "Το σύμβολο ελέγχου ταυτότητας έχει λήξει." },
                { "OAMAGENT-02079", "Έληξε η περίοδος λειτουργίας χρήστη." },
                { "OAMAGENT-02080", "Δεν βρέθηκε αναγνωριστικό περιόδου λειτουργίας στην απόκριση του server." },
                { "OAMAGENT-02081", "Δεν βρέθηκε καταχώριση κλειδιού agent είτε λόγω σφάλματος ρύθμισης JPS είτε επειδή το αρχείο ψηφιακού πορτοφολιού δεν υπάρχει ή δεν περιέχει κλειδί agent." },
                { "OAMAGENT-02082", "Αποτυχία λειτουργίας JPS κατά την ανάγνωση του κλειδιού από το αρχείο ψηφιακού πορτοφολιού." },
                { "OAMAGENT-02083", "Ο έλεγχος του πόρου προορισμού απέτυχε." },
                { "OAMAGENT-02084", "Μη έγκυρη επιβεβαίωση ταυτότητας χρήστη" },
                { "OAMAGENT-02085", "Ο έλεγχος πολιτικής ασφάλειας συμβόλων απέτυχε." },
                { "OAMAGENT-02086", "Δεν παρέχεται η απαιτούμενη διαμόρφωση αυτοδύναμης εκκίνησης." },
                { "OAMAGENT-02087", "Παρέχονται μη πλήρεις πληροφορίες server OAM {0}." },
                { "OAMAGENT-02088", "Λείπουν οι λεπτομέρειες πιστοποιητικού."},
        };
    }
}
