/*
 * Supplies Norwegian texts for log and error messages, keyed by message IDs of the form
 * OAMAGENT-020nn, through the standard ListResourceBundle lookup that reads the contents table.
 * The static helpers work separately from that lookup. They load the bundle by its base family
 * name and cache it, so ResourceBundle's match against the default locale at first use decides
 * which language they return, not this class alone. Both get and res go through getBundle, so
 * whichever is called first fills the cache.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * The _no suffix on the base name LoggingResourceBundle lets ResourceBundle resolution pick this
 * class for locales whose language is "no". Lookups that miss here fall back to the parent bundle
 * in that family.
 */
public class LoggingResourceBundle_no extends ListResourceBundle implements MessageIdKeyResourceBundle
{
	/**
	 * Shared by every caller of the static helpers. It stays null until the first getBundle call
	 * and is never reset afterwards, so the first bundle loaded is kept for as long as this class
	 * stays loaded.
	 */
	private static ResourceBundle instance = null;

	/**
	 * Returns the family bundle chosen for the default locale, which is not necessarily this
	 * Norwegian class.
	 */
	public static final ResourceBundle getBundle()
	{
		// The base name carries no locale suffix, so ResourceBundle picks the closest match for
		// the current default locale. For example, a default locale with language "no" resolves to
		// this class, and an unmatched locale falls back to the base bundle.
		if (instance == null)
			instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
		// Later calls return the cached bundle even if the default locale has changed since the
		// first call.
		return instance;
	}

	/**
	 * Looks up a message text by its OAMAGENT ID in the cached family bundle.
	 */
	public static String get(String key)
	{
		// getString throws MissingResourceException when neither the resolved bundle nor its
		// parents define the key. It throws NullPointerException for a null key and
		// ClassCastException if the stored value is not a String.
		return getBundle().getString(key);
	}

	/**
	 * Pure alias of get, with the same result and the same exceptions.
	 */
	public static String res(String key)
	{
		return get(key);
	}

	/**
	 * ListResourceBundle calls this to obtain the key and value pairs behind handleGetObject and
	 * getKeys.
	 */
	public Object[][] getContents()
	{
		// Hands back the static array itself, not a copy. ListResourceBundle reads it once, on the
		// first lookup, into its own map, so changes made to the array after that are not seen by
		// that bundle instance.
		return contents;
	}

	static final Object[][] contents =
		{
			{ "OAMAGENT-02001",
				"Sertifikatet som brukes for p\u00e5loggingen, er ugyldig."},
			{ "OAMAGENT-02002","Diagnostikken mislyktes"},
			{ "OAMAGENT-02003","Ukjent klient-ID"},
			{ "OAMAGENT-02004",
				"Autentiseringsskjemaet for den forespurte ressursen har ugyldig konfigurerte parametre."},
			{ "OAMAGENT-02005","Operasjonen er ikke tillatt p\u00e5 denne tjeneren."},
			{ "OAMAGENT-02006",
				"En innpluggingsmodul for autentiseringsskjemaet har nektet autentisering for p\u00e5loggingsinformasjonen."},
			{ "OAMAGENT-02007",
				"Informasjonen som brukes for p\u00e5loggingen, mangler et n\u00f8dvendig sertifikat."},
			{ "OAMAGENT-02008",
				"Det finnes ingen \u00f8kt p\u00e5 tjeneren for den angitte bruker-ID-en {0}."},
			{ "OAMAGENT-02009",
				"Det finnes ingen \u00f8kt p\u00e5 tjeneren for den angitte \u00f8kt-ID-en {0}."},
			{ "OAMAGENT-02010","Oracle Access SDK-initialiseringen mislyktes."},
			{ "OAMAGENT-02011","Angitt bruker-ID er enten null eller tom."},
			{ "OAMAGENT-02012","\u00d8kt-ID-en er enten null eller tom."},
			{ "OAMAGENT-02013",
				"\u00d8ktdetaljene for den angitte \u00f8kt-ID-en er enten null eller tomme. Ingen \u00f8ktdetaljer kan oppdateres."},
			{ "OAMAGENT-02014","Operasjonen st\u00f8ttes ikke p\u00e5 denne tjeneren."},
			{ "OAMAGENT-02015",
				"Brukeren er ikke p\u00e5logget p\u00e5 grunn av en endring i passordkravene."},
			{ "OAMAGENT-02016",
				"Det finnes ikke noe gyldig autentiseringsskjema tilknyttet den forespurte ressursen. "},
			{ "OAMAGENT-02017",
				"En innpluggingsmodul for autentiseringsskjemaet har nektet autentisering for p\u00e5loggingsinformasjonen."},
			{ "OAMAGENT-02018",
				"Verten og porten fra den forespurte ressursen finnes ikke i retningslinjedatabasen. Kontroller om den tilsvarende katalogtjenesten kj\u00f8rer."},
			{ "OAMAGENT-02019",
				"Brukeren som ber om tilgang, er ikke autentisert."},
			{ "OAMAGENT-02020",
				"Feil med konfigurasjonsparametre for hurtigbuffer."},
			{ "OAMAGENT-02021",
				"Tilgangstjeneren har returnert en uopprettelig feil uten detaljert informasjon."},
			{ "OAMAGENT-02022","Et autentiseringstrinn mangler."},
			{ "OAMAGENT-02023",
				"Den forespurte ressursen kan ikke tilordnes et retningslinjedomene i retningslinjedatabasen. Kontroller om den tilsvarende katalogtjenesten kj\u00f8rer."},
			{ "OAMAGENT-02024",
				"Ressursen {0} er ubeskyttet, s\u00e5 det finnes ikke noe tilknyttet autentiseringsskjema."},
			{ "OAMAGENT-02025","Bruker er OK"},
			{ "OAMAGENT-02026",
				"En innpluggingsmodul for autentiseringsskjemaet har avbrutt behandlingen av p\u00e5loggingsinformasjonen."},
			{ "OAMAGENT-02027","Oracle AccessGate-API er ikke initialisert."},
			{ "OAMAGENT-02028",
				"Finner ikke retningslinjeregelen som gjelder for den forespurte ressursen og operasjonen, i retningslinjedatabasen. Kontroller om den tilsvarende katalogtjenesten kj\u00f8rer."},
			{ "OAMAGENT-02029","Passordet er allerede utl\u00f8pt."},
			{ "OAMAGENT-02030",
				"Innpluggingsmodulene som er konfigurert for autentiseringsskjemaet, valgte ingen brukerprofil."},
			{ "OAMAGENT-02031","Ingen konfigurasjonsfil med navnet ObAccessClient.xml."},
			{ "OAMAGENT-02032","Endring av brukeroppf\u00f8ring mislyktes."},
			{ "OAMAGENT-02033","\u00d8ktsymbolet er enten null eller ugyldig."},
			{ "OAMAGENT-02034","Bruker er tilbakekalt"},
			{ "OAMAGENT-02035","Ukjent feil."},
			{ "OAMAGENT-02036",
				"Informasjonen som brukes i p\u00e5loggingen, tilsvarer mer enn \u00e9n brukerprofil i identitetssystemet. Overensstemmelsen m\u00e5 v\u00e6re unik."},
			{ "OAMAGENT-02037",
				"Finner ikke autentiseringsskjemaet for retningslinjene som gjelder for den forespurte ressursen og operasjonen, i retningslinjedatabasen. Kontroller om den tilsvarende katalogtjenesten kj\u00f8rer."},
			{ "OAMAGENT-02038",
				"Autentiseringsskjemaet mangler en konfigurert autentiseringsinnpluggingsmodul."},
			{ "OAMAGENT-02039","Feil passord for bruker"},
			{ "OAMAGENT-02040",
				"Bruker\u00f8kten har v\u00e6rt inaktiv for lenge."},
			{ "OAMAGENT-02041","Null eller manglende elementnavn i getItem()-kall."},
			{ "OAMAGENT-02042",
				"Informasjonen som brukes for p\u00e5loggingen, mangler et n\u00f8dvendig passord."},
			{ "OAMAGENT-02043","Bruker\u00f8kten har utl\u00f8pt."},
			{ "OAMAGENT-02044","" },
			{ "OAMAGENT-02045","Den forespurte ressursen er tom."},
			{ "OAMAGENT-02046",
				"Brukeren er l\u00e5st ute p\u00e5 grunn av for mange p\u00e5loggingsfors\u00f8k."},
			{ "OAMAGENT-02047",
				"OBACCESS_INSTALL_DIR ikke angitt n\u00e5r det var ventet."},
			{ "OAMAGENT-02048","Hurtigbufferproblem."},
			{ "OAMAGENT-02049",
				"Klient-ID-en i konfigurasjonen er null eller tom."},
			{ "OAMAGENT-02050","Ressursen {0} er ubeskyttet."},
			{ "OAMAGENT-02051","Ingen bruker"},
			{ "OAMAGENT-02052",
				"Det er n\u00f8dvendig med mer data for en autorisasjonsavgj\u00f8relse."},
			{ "OAMAGENT-02053",
				"Ikke noe autentiseringsskjema er definert for retningslinjeregelen eller -domenet som gjelder den forespurte ressursen og operasjonen."},
			{ "OAMAGENT-02054",
				"AccessGate kan ikke kontakte noen tilgangstjenere."},
			{ "OAMAGENT-02055",
				"AccessGate med ID-en {0} kan ikke kommunisere med tilgangstjeneren. Du finner flere opplysninger i loggfilen."},
			{ "OAMAGENT-02056",
				"Autentiseringsskjemaet mangler den n\u00f8dvendige parameteren i innpluggingsmodulen validate_password."},
			{ "OAMAGENT-02057",
				"Retningslinjedomenet som omfatter den forespurte ressursen, finnes ikke i retningslinjedatabasen. Kontroller om den tilsvarende katalogtjenesten kj\u00f8rer."},
			{ "OAMAGENT-02058",
				"Autentiseringsskjemaet {0} har et ugyldig utvelgelsesfilter i innpluggingsmodulen for utvelgelsesfilter."},
			{ "OAMAGENT-02059",
				"Trenger foresp\u00f8rselparametre for isProtected()-kall for ressursen {0}."},
			{ "OAMAGENT-02060","Ressursen er enten null eller mangler."},
			{ "OAMAGENT-02061","Brukeren er nektet tilgang til ressursen."},
			{ "OAMAGENT-02062","Det oppstod et unntak p\u00e5 tilgangstjeneren."},
			{ "OAMAGENT-02063",
				"Tilordningen av p\u00e5loggingsinformasjon til en brukerprofil mislyktes. Tilgangstjeneren kan kanskje ikke koble til brukerkatalogen, eller autentiseringsskjemaet har kanskje en ugyldig obMappingFilter-parameter for innpluggingsmodulen credential_mapping."},
			{ "OAMAGENT-02064","Brukerens autentiseringsniv\u00e5 er utilstrekkelig for en forespurt ressurs."},
			{ "OAMAGENT-02065","Den angitt verten/IP-adressen {0} er ikke gyldig."},
			{ "OAMAGENT-02066","Kan ikke lese/skrive konfigurasjonen i filen {0}."},
			{ "OAMAGENT-02067","Finner ikke prim\u00e6r OAM-tjener."},
			{ "OAMAGENT-02068","{0} inneholder en ugyldig verdi."},
			{ "OAMAGENT-02069","Konfigurasjonsfilen {0} finnes ikke."},
			{ "OAMAGENT-02070","Ingen unntak."},
			{ "OAMAGENT-02071","Ukjent unntak."},
			{ "OAMAGENT-02072","Kan ikke utf\u00f8re operasjonen {0}."},
			{ "OAMAGENT-02073","Intern feil."},
			{ "OAMAGENT-02074",
				"Objekter er ikke knyttet til samme AccessClient-forekomst."},
			{ "OAMAGENT-02075",
				"Standard AccessClient er allerede initialisert."},
			{ "OAMAGENT-02076","Klientkompatibilitetsmodus st\u00f8ttes ikke."},
			{ "OAMAGENT-02077","Autentiseringssymbolet er enten null eller ugyldig."},
			{ "OAMAGENT-02078","Autentiseringssymbolet er utl\u00f8pt."},
			{ "OAMAGENT-02079","Bruker\u00f8kten er utl\u00f8pt."},
			{ "OAMAGENT-02080","Finner ingen \u00f8kt-ID i tjenersvaret."},
			{ "OAMAGENT-02081",
				"Finner ingen agentn\u00f8kkeloppf\u00f8ring p\u00e5 grunn av en JPS-konfigureringsfeil, eller lommebokfilen finnes ikke eller inneholder ingen agentn\u00f8kkel."},
			{ "OAMAGENT-02082",
				"JPS-operasjonen mislyktes under lesing av n\u00f8kkel fra lommebok" },
			{ "OAMAGENT-02083", "M\u00e5lressurskontroll mislyktes."},
			{ "OAMAGENT-02084","Ugyldig brukeridentitetsp\u00e5stand."},
			{ "OAMAGENT-02085",
				"Kontroll av retningslinjer for symbolutsendelse mislyktes."},
			{ "OAMAGENT-02086",
				"N\u00f8dvendig konfigurasjon for oppstartssekvens er ikke angitt."},
			{ "OAMAGENT-02087",
				"De angitte OAM-tjeneropplysningene {0} er ugyldige."},
		{ "OAMAGENT-02088","Manglende sertifikatdetaljer."}};
}
