/*
 * Supplies Canadian French text for the agent SDK's log and error messages, keyed by message IDs
 * of the form OAMAGENT-020nn. On the instance side it works as a standard ListResourceBundle: the
 * bundle loader creates it and reads the key/text pairs from the static contents table through
 * getContents. The static side works separately. getBundle loads and caches the bundle for the
 * base name under the default locale, and get and res look up keys in that cached bundle. Those
 * helpers therefore return this class's text only when the default locale resolves to it.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * The class name is the base name plus the _fr_CA suffix, so ResourceBundle.getBundle picks it for
 * the Canadian French locale. Keys it lacks are then looked up in its parent chain, which is the
 * _fr bundle and then the base bundle, where those exist.
 */
public class LoggingResourceBundle_fr_CA extends ListResourceBundle implements
		MessageIdKeyResourceBundle {
	/**
	 * ResourceBundle.getBundle creates bundle classes by reflection through a public no-argument
	 * constructor. Removing this constructor or making it non-public would stop the class from
	 * loading as a bundle.
	 */
	public LoggingResourceBundle_fr_CA() {
	}

	/**
	 * Holds the bundle returned by getBundle. It is null until the first call and is then reused
	 * by every later static lookup. It keeps whichever bundle the default locale selected at first
	 * load, so a later change of the default locale does not replace it.
	 */
	private static ResourceBundle instance;

	/**
	 * Loads the bundle on first use and returns the same object on every later call.
	 * ResourceBundle.getBundle throws MissingResourceException if no bundle can be found for the
	 * base name.
	 */
	public static final ResourceBundle getBundle() {
		// The base name is passed rather than this class's name, so the default locale chooses the
		// variant. With a default locale of fr_CA the result is this class. With another locale it
		// is that locale's bundle, or the base bundle if that locale has none.
		if (instance == null)
			instance = ResourceBundle
					.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
		return instance;
	}

	/**
	 * Returns the text for a message ID from the cached bundle. For example, get("OAMAGENT-02003")
	 * returns the 02003 entry below when this bundle is the one resolved. A key absent from the
	 * bundle and all its parents raises MissingResourceException, and a null key raises
	 * NullPointerException.
	 */
	public static String get(String key) {
		// getString searches the resolved bundle first, then its parents, before it fails.
		return getBundle().getString(key);
	}

	/**
	 * Alias of get; it does the same lookup and throws the same exceptions.
	 */
	public static String res(String key) {
		return get(key);
	}

	/**
	 * ListResourceBundle calls this itself on the first lookup and copies the pairs into its own
	 * key map. Callers read the text through getString or getObject rather than through this
	 * array.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row pairs a message ID with its text, the two-element layout that ListResourceBundle
	 * requires; the key must be a String and neither element may be null. Entries that contain a
	 * {0} placeholder write each apostrophe twice, which is the java.text.MessageFormat escape.
	 * Formatting them therefore yields one apostrophe: OAMAGENT-02050 with the argument /app gives
	 * "La ressource /app n'est pas protégée.". In such a pattern a single apostrophe would open a
	 * quoted section instead. Entries without placeholders use single apostrophes because their
	 * text is read as it stands.
	 */
	static final Object[][] contents = {
			{ "OAMAGENT-02001",
					"Le certificat utilisé pour la connexion n'est pas valide." },
			{ "OAMAGENT-02002", "Échec des diagnostics " },
			{ "OAMAGENT-02003", "ID client inconnu" },
			{ "OAMAGENT-02004",
					"Le modèle d'authentification de la ressource demandée comporte des paramètres non valides." },
			{ "OAMAGENT-02005", "Opération non autorisée sur ce serveur." },
			{ "OAMAGENT-02006",
					"Un plugiciel du modèle d'authentification a refusé l'authentification des données d'identification." },
			{ "OAMAGENT-02007",
					"Il manque un certificat obligatoire dans les données d'identification utilisées pour la connexion." },
			{ "OAMAGENT-02008",
					"Aucune session n''existe sur le serveur pour l''ID utilisateur donné {0}. " },
			{ "OAMAGENT-02009",
					"Aucune session n''existe sur le serveur pour l''ID session donné {0}." },
			{ "OAMAGENT-02010",
					"Échec de l'initialisation de la trousse SDK d'Oracle Access. " },
			{ "OAMAGENT-02011", "L'ID utilisateur indiqué est nul ou vide." },
			{ "OAMAGENT-02012", "L'ID session est nul ou vide." },
			{ "OAMAGENT-02013",
					"Les détails de session pour l'ID session donné sont nuls ou vides. Aucun détail de session à mettre à jour." },
			{ "OAMAGENT-02014", "Opération non prise en charge sur ce serveur." },
			{ "OAMAGENT-02015",
					"L'utilisateur n'a pas pu se connecter en raison d'une modification des exigences liées aux mots de passe." },
			{ "OAMAGENT-02016",
					"Il n'existe aucun modèle d'authentification valide associé à la ressource demandée. " },
			{ "OAMAGENT-02017",
					"Un plugiciel du modèle d'authentification a refusé l'authentification des données d'identification." },
			{ "OAMAGENT-02018",
					"L'hôte et le port de la ressource demandée sont introuvables dans la base de données des politiques. Vérifiez si le service d'annuaire correspondant est démarré." },
			{ "OAMAGENT-02019",
					"L'utilisateur qui demande l'accès ne s'est pas authentifié." },
			{ "OAMAGENT-02020",
					"Erreur concernant les paramètres de configuration de la mémoire cache." },
			{ "OAMAGENT-02021",
					"Access Server a retourné une erreur fatale sans fournir d'informations détaillées." },
			{ "OAMAGENT-02022", "Une étape d'authentification est manquante." },
			{ "OAMAGENT-02023",
					"La ressource demandée n'a pas pu être mappée à un domaine de politique dans la base de données des politiques. Vérifiez si le service d'annuaire correspondant est démarré." },
			{ "OAMAGENT-02024",
					"La ressource {0} n''est pas protégée, il n''existe donc aucun modèle d''authentification associé." },
			{ "OAMAGENT-02025", "Utilisateur OK" },
			{ "OAMAGENT-02026",
					"Un plugiciel du modèle d'authentification a abandonné le traitement des données d'identification." },
			{ "OAMAGENT-02027", "L'API Oracle AccessGate n'est pas initialisée." },
			{ "OAMAGENT-02028",
					"La règle de politique qui s'applique à la ressource et à l'opération demandées est introuvable dans la base de données des politiques. Vérifiez si le service d'annuaire correspondant est démarré." },
			{ "OAMAGENT-02029", "Le mot de passe est déjà arrivé à expiration." },
			{ "OAMAGENT-02030",
					"Les plugiciels configurés pour le modèle d'authentification n'ont pas sélectionné de profil d'utilisateur." },
			{ "OAMAGENT-02031", "Aucun fichier de configuration ObAccessClient.xml." },
			{ "OAMAGENT-02032",
					"Échec de l'opération de modification de l'entrée d'utilisateur." },
			{ "OAMAGENT-02033", "Le jeton de session est nul ou non valide." },
			{ "OAMAGENT-02034", "Utilisateur révoqué" },
			{ "OAMAGENT-02035", "Erreur inconnue." },
			{ "OAMAGENT-02036",
					"Les données d'identification utilisées lors de la connexion correspondent à plusieurs profils d'utilisateur dans Identity System. La correspondance doit être unique." },
			{ "OAMAGENT-02037",
					"Le modèle d'authentification de la règle de politique qui s'applique à la ressource et à l'opération demandées est introuvable dans la base de données des politiques. Vérifiez si le service d'annuaire correspondant est démarré." },
			{ "OAMAGENT-02038",
					"Il manque un plugiciel d'authentification configuré dans le modèle d'authentification." },
			{ "OAMAGENT-02039", "Mot de passe d'utilisateur incorrect" },
			{ "OAMAGENT-02040",
					"La session de l'utilisateur est restée inactive trop longtemps." },
			{ "OAMAGENT-02041",
					"Nom d'élément nul ou manquant dans l'appel getItem()." },
			{ "OAMAGENT-02042",
					"Il manque un mot de passe obligatoire dans les données d'identification utilisées pour la connexion." },
			{ "OAMAGENT-02043", "La session de l'utilisateur a expiré." },
			{ "OAMAGENT-02044", "" },
			{ "OAMAGENT-02045", "La ressource demandée est vide." },
			{ "OAMAGENT-02046",
					"L'accès de l'utilisateur a été verrouillé en raison du dépassement du nombre maximal de tentatives de connexion." },
			{ "OAMAGENT-02047",
					"OBACCESS_INSTALL_DIR non défini quand il était attendu." },
			{ "OAMAGENT-02048", "Problème de mémoire cache." },
			{ "OAMAGENT-02049",
					"L'ID client dans la configuration est nul ou vide." },
			{ "OAMAGENT-02050", "La ressource {0} n''est pas protégée." },
			{ "OAMAGENT-02051", "Aucun utilisateur" },
			{ "OAMAGENT-02052",
					"D'autres données sont nécessaires pour prendre une décision concernant l'autorisation." },
			{ "OAMAGENT-02053",
					"Aucun modèle d'authentification défini pour la règle de politique ou le domaine ne s'applique à la ressource et à l'opération demandées." },
			{ "OAMAGENT-02054",
					"AccessGate ne peut communiquer avec aucun serveur Access Server." },
			{ "OAMAGENT-02055",
					"Échec de communication d''AccessGate avec l''ID {0} avec le serveur d''accès. Pour plus d''informations, voir le fichier journal." },
			{ "OAMAGENT-02056",
					"Le paramètre obligatoire est manquant dans le plugiciel validate_password du modèle d'authentification." },
			{ "OAMAGENT-02057",
					"Le domaine de politique incluant la ressource demandée est introuvable dans la base de données des politiques. Vérifiez si le service d'annuaire correspondant est démarré." },
			{ "OAMAGENT-02058",
					"Le plugiciel de filtre de sélection du modèle d''authentification {0} contient un filtre de sélection non valide." },
			{ "OAMAGENT-02059",
					"Des paramètres de demande sont nécessaires pour l''appel isProtected() de la ressource {0}." },
			{ "OAMAGENT-02060", "La ressource est nulle ou manquante. " },
			{ "OAMAGENT-02061", "L'accès de l'utilisateur à la ressource a été refusé." },
			{ "OAMAGENT-02062",
					"Une exception s'est produite sur le serveur Access Server." },
			{ "OAMAGENT-02063",
					"Échec du mappage des données d'identification à un profil d'utilisateur. Access Server ne peut pas se connecter à l'annuaire des utilisateurs ou le modèle d'authentification contient un paramètre obMappingFilter non valide dans son plugiciel credential_mapping." },
			{ "OAMAGENT-02064",
					"Le niveau d'authentification de l'utilisateur est insuffisant pour la ressource demandée." },
			{ "OAMAGENT-02065", "L''hôte/IP {0} indiqué n''est pas valide." },
			{ "OAMAGENT-02066",
					"Échec de lecture/d''écriture de la configuration dans le fichier : {0}" },
			{ "OAMAGENT-02067", "Entrée du serveur OAM principal introuvable." },
			{ "OAMAGENT-02068", "{0} contient une valeur non valide." },
			{ "OAMAGENT-02069",
					"Le fichier de configuration {0} n''existe pas." },
			{ "OAMAGENT-02070", "Aucune exception." },
			{ "OAMAGENT-02071", "Exception inconnue." },
			{ "OAMAGENT-02072",
					"Impossible d''effectuer l''opération {0}." },
			{ "OAMAGENT-02073", "Erreur interne." },
			{ "OAMAGENT-02074",
					"Les objets ne sont pas associés à la même instance AccessClient." },
			{ "OAMAGENT-02075",
					"L'instance AccessClient par défaut est déjà initialisée." },
			{ "OAMAGENT-02076",
					"Le mode de compatibilité pour le client n'est pas pris en charge." },
			{ "OAMAGENT-02077", "Le jeton d'authentification est nul ou non valide." },
			{ "OAMAGENT-02078", "Le jeton d'authentification est arrivé à échéance." },
			{ "OAMAGENT-02079", "La session d'utilisateur est arrivée à échéance." },
			{ "OAMAGENT-02080",
					"Aucun ID session trouvé dans la réponse du serveur." },
			{ "OAMAGENT-02081",
					"Aucune entrée de clé d'agent trouvée étant donné une erreur de configuration JPS ou le fichier de portefeuille n'existe pas ou ne contient aucune clé d'agent." },
			{ "OAMAGENT-02082",
					"Échec de l'opération JPS lors de la lecture de la clé du portefeuille" },
			{ "OAMAGENT-02083", "Échec de vérification de la ressource cible." },
			{ "OAMAGENT-02084", "Assertion d'identité d'utilisateur non valide." },
			{ "OAMAGENT-02085",
					"Échec de vérification de la politique d'émission de jetons." },
			{ "OAMAGENT-02086",
					"La configuration d'amorçage nécessaire n'est pas fournie." },
			{ "OAMAGENT-02087",
					"Informations incomplètes du serveur OAM fournies {0}." },
			{ "OAMAGENT-02088", "Détails de certificat manquants." } };
}
