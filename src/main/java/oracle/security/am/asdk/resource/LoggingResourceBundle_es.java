/*
 * Supplies Spanish text for the access SDK's message IDs, of the form OAMAGENT-020nn, as a
 * key-to-pattern table that the resource-bundle machinery reads through getContents. The static
 * helpers do not read this table directly. getBundle lazily loads and caches the bundle family
 * named by the base name for the JVM default locale, and get and res look a key up in that cached
 * bundle. This Spanish table therefore answers a lookup only when the default locale resolves to
 * Spanish; otherwise another member of the family, or a parent, answers.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Extends ListResourceBundle so that lookups are served from the two-column contents array. It
 * implements MessageIdKeyResourceBundle so the bundle can be handed to code that expects that
 * type. Each key is a message ID and each value is a text pattern.
 */
public class LoggingResourceBundle_es extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Shared cache for the resolved bundle. It starts null, is set by the first successful getBundle
   * call, and is then reused by every later get and res call for the life of the class.
   */
  private static ResourceBundle instance;
  /**
   * Returns the cached bundle, loading it on first use. The locale is taken only at that first
   * load, so a later change of the JVM default locale does not change which bundle the helpers
   * return.
   */
  public static final ResourceBundle getBundle()
  {
    if (instance == null) {
      // ResourceBundle.getBundle with only a base name uses the default locale and tries
      // candidates from most to least specific, for example the name with _es_ES, then _es, then
      // the bare base name. With a Spanish default this class is the match, and keys it lacks are
      // sought in its parent bundles. If no candidate exists, getBundle throws
      // MissingResourceException and instance stays null, so the next call tries again.
      instance = ResourceBundle
        .getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return instance;
  }

  /**
   * Resolves a message ID to its pattern through the cached bundle. A key with no entry anywhere
   * in the chain makes getString throw MissingResourceException, and a null key throws
   * NullPointerException.
   */
  public static String get(String key) {
    // The text comes back as the raw pattern. For example, OAMAGENT-02050 under a Spanish default
    // locale yields El recurso {0} no está protegido., and the {0} slot is returned as is, so
    // filling it is left to the caller.
    return getBundle().getString(key);
  }
  /**
   * Alias for get with the same result and the same exceptions. It adds no formatting or fallback
   * of its own.
   */
  public static String res(String key) {
    return get(key);
  }

  /**
   * Called by ListResourceBundle the first time this bundle is asked for a key. It returns the
   * static array itself rather than a copy. ListResourceBundle reads the rows once into its own
   * lookup table, so later lookups do not consult this array again.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a key with its Spanish text. The keys run in order from OAMAGENT-02001 to
   * OAMAGENT-02088, one per number, so a new message takes the next free number, and a key string
   * must match exactly what callers pass. Entries containing {0} are patterns with one argument
   * slot, such as 02008, 02024 and 02072. OAMAGENT-02006 and OAMAGENT-02017 carry identical text,
   * so the text alone does not tell which of the two was raised.
   */
  static final Object[][] contents = { 
    { "OAMAGENT-02001", "El certificado utilizado para la conexión no es válido." }, 
    { "OAMAGENT-02002", "Fallo de diagnóstico " }, 

    { "OAMAGENT-02003", "Identificador de cliente desconocido" }, 

    { "OAMAGENT-02004", "El sistema de autenticación para el recurso solicitado tiene parámetros no válidos configurados." }, 

    { "OAMAGENT-02005", "La operación no está permitida en este servidor." }, 

    { "OAMAGENT-02006", "Un plugin para el esquema de autenticación ha denegado la autenticación de las credenciales." }, 

    { "OAMAGENT-02007", "Falta un certificado necesario en las credenciales utilizadas para la conexión." }, 

    { "OAMAGENT-02008", "No existe ninguna sesión en el servidor para el identificador de usuario proporcionado {0}. " }, 

    { "OAMAGENT-02009", "No existe ninguna sesión en el servidor para el identificador de sesión proporcionado {0}." }, 

    { "OAMAGENT-02010", "Fallo en la inicialización de Oracle Access SDK. " }, 

    { "OAMAGENT-02011", "El identificador de usuario proporcionado es nulo o está vacío." }, 

    { "OAMAGENT-02012", "El identificador de sesión es nulo o está vacío." }, 

    { "OAMAGENT-02013", "Los detalles de sesión para el identificador de sesión proporcionado son nulos o están vacíos. No se han actualizado los detalles de la sesión." }, 

    { "OAMAGENT-02014", "Operación no soportada en este servidor." }, 

    { "OAMAGENT-02015", "El usuario no se ha conectado debido a un cambio del requisito de la contraseña." }, 

    { "OAMAGENT-02016", "No hay ningún esquema de autenticación válido asociado al recurso solicitado. " }, 

    { "OAMAGENT-02017", "Un plugin para el esquema de autenticación ha denegado la autenticación de las credenciales." }, 

    { "OAMAGENT-02018", "El host y el puerto del recurso solicitado no se han encontrado en la base de datos de políticas. Compruebe si el servicio de directorios correspondiente está activo." }, 

    { "OAMAGENT-02019", "El usuario que solicita acceso no se ha autenticado." }, 

    { "OAMAGENT-02020", "Error en los parámetros de configuración de caché." }, 

    { "OAMAGENT-02021", "Access Server ha devuelto un error fatal sin ninguna información detallada." }, 

    { "OAMAGENT-02022", "Falta un paso de autenticación." }, 

    { "OAMAGENT-02023", "El recurso solicitado no se ha podido asignar a un dominio de políticas en la base de datos de políticas. Compruebe si el servicio de directorios correspondiente está activo." }, 

    { "OAMAGENT-02024", "El recurso {0} no está protegido, por lo que no hay ningún esquema de autenticación asociado." }, 

    { "OAMAGENT-02025", "Aceptación de Usuario" }, 

    { "OAMAGENT-02026", "Un plugin para el esquema de autenticación ha abortado el procesamiento de las credenciales." }, 

    { "OAMAGENT-02027", "No se ha inicializado la API de Oracle AccessGate." }, 

    { "OAMAGENT-02028", "La regla de política que se aplica al recurso y operación solicitados no se ha encontrado en la base de datos de políticas. Compruebe si el servicio de directorios correspondiente está activo." }, 

    { "OAMAGENT-02029", "La contraseña ya ha vencido." }, 

    { "OAMAGENT-02030", "Los plugins configurados para el esquema de autenticación no han seleccionado un perfil de usuario." }, 

    { "OAMAGENT-02031", "No hay ningún archivo de configuración ObAccessClient.xml." }, 

    { "OAMAGENT-02032", "Fallo en la operación de modificación de entrada de usuario." }, 

    { "OAMAGENT-02033", "El token de sesión es nulo o no es válido." }, 

    { "OAMAGENT-02034", "Usuario revocado" }, 

    { "OAMAGENT-02035", "Error desconocido." }, 

    { "OAMAGENT-02036", "Las credenciales utilizadas en la conexión se corresponden con más de un perfil de usuario en Identity System. La correspondencia debe ser única." }, 

    { "OAMAGENT-02037", "El esquema de autenticación para la regla de política que se aplica al recurso y operación solicitados no se ha encontrado en la base de datos de políticas. Compruebe si el servicio de directorios correspondiente está activo." }, 

    { "OAMAGENT-02038", "Falta un plugin de autenticación configurado en el esquema de autenticación." }, 

    { "OAMAGENT-02039", "Contraseña incorrecta para el usuario" }, 

    { "OAMAGENT-02040", "La sesión del usuario ha estado inactiva demasiado tiempo." }, 

    { "OAMAGENT-02041", "Falta un nombre de elemento en una llamada getItem() o es nulo." }, 

    { "OAMAGENT-02042", "Falta una contraseña necesaria en las credenciales utilizadas para la conexión." }, 

    { "OAMAGENT-02043", "La sesión del usuario ha caducado." }, 

    { "OAMAGENT-02044", "" }, 

    { "OAMAGENT-02045", "El recurso solicitado está vacío." }, 

    { "OAMAGENT-02046", "Se ha bloqueado al usuario debido a un número excesivo de intentos de conexión." }, 

    { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR no definido cuando se esperaba." }, 

    { "OAMAGENT-02048", "Problema de caché." }, 

    { "OAMAGENT-02049", "El ID de cliente en la configuración es nulo o está vacío." }, 

    { "OAMAGENT-02050", "El recurso {0} no está protegido." }, 

    { "OAMAGENT-02051", "Ningún Usuario" }, 

    { "OAMAGENT-02052", "Se necesitan más datos para una decisión de autorización." }, 

    { "OAMAGENT-02053", "No hay ningún esquema de autenticación definido para la regla o dominio de políticas que se aplica al recurso y a la operación solicitados." }, 

    { "OAMAGENT-02054", "AccessGate no puede contactar con ningún Access Server." }, 

    { "OAMAGENT-02055", "AccessGate con identificador {0} no se ha podido comunicar con el servidor de acceso. Consulte el archivo log para obtener más información." }, 

    { "OAMAGENT-02056", "En el esquema de autenticación falta el parámetro necesario en su plugin validate_password." }, 

    { "OAMAGENT-02057", "El dominio de políticas que incluye el recurso solicitado no se ha encontrado en la base de daros de políticas. Compruebe si el servicio de directorios correspondiente está activo." }, 

    { "OAMAGENT-02058", "El esquema de autenticación {0} tiene un filtro de selección no válido en el plugin de filtro." }, 

    { "OAMAGENT-02059", "Se necesitan parámetros de solicitud para la llamada isProtected() del recurso {0}." }, 

    { "OAMAGENT-02060", "Falta el recurso o es nulo. " }, 

    { "OAMAGENT-02061", "Se ha denegado el acceso del usuario al recurso." }, 

    { "OAMAGENT-02062", "Se ha producido una excepción en el servidor Access Server." }, 

    { "OAMAGENT-02063", "Fallo al asignar credenciales a un perfil de usuario. Puede que el servidor Access Server no se pueda conectar al directorio de usuario, o bien que el esquema de autenticación tenga un parámetro obMappingFilter no válido para su plugin credential_mapping." }, 

    { "OAMAGENT-02064", "El nivel de autenticación del usuario no es suficiente para un recurso solicitado." }, 

    { "OAMAGENT-02065", "El host/IP proporcionado {0} no es válido." }, 

    { "OAMAGENT-02066", "Fallo al leer/escribir la configuración en el archivo {0}." }, 

    { "OAMAGENT-02067", "No se ha encontrado el servidor OAM primario." }, 

    { "OAMAGENT-02068", "{0} contiene un valor no válido." }, 

    { "OAMAGENT-02069", "El archivo de configuración {0} no existe." }, 

    { "OAMAGENT-02070", "Ninguna excepción." }, 

    { "OAMAGENT-02071", "Excepción desconocida." }, 

    { "OAMAGENT-02072", "Fallo al realizar la operación {0}." }, 

    { "OAMAGENT-02073", "Error interno." }, 

    { "OAMAGENT-02074", "Los objetos no están asociados con la misma instancia AccessClient." }, 

    { "OAMAGENT-02075", "AccessClient por defecto ya inicializada." }, 

    { "OAMAGENT-02076", "El modo de compatibilidad del cliente no está soportado." }, 

    { "OAMAGENT-02077", "El token de autenticación es nulo o no es válido." }, 

    { "OAMAGENT-02078", "El token de autenticación ha caducado." }, 

    { "OAMAGENT-02079", "La sesión de usuario ha caducado." }, 

    { "OAMAGENT-02080", "No se ha encontrado ningún ID de sesión en la respuesta del servidor." }, 

    { "OAMAGENT-02081", "No se ha encontrado ninguna entrada de clave de agente debido a un error de configuración de JPS o a que no existe el archivo de cartera, o bien a que éste no contiene ninguna clave de agente." }, 

    { "OAMAGENT-02082", "Fallo en la operación de JPS al leer la clave de la cartera" }, 

    { "OAMAGENT-02083", "Fallo de comprobación del recurso de destino." }, 

    { "OAMAGENT-02084", "Afirmación de identidad de usuario no válida." }, 

    { "OAMAGENT-02085", "La comprobación de la política de emisión del token ha fallado." }, 

    { "OAMAGENT-02086", "No se ha proporcionado la configuración de inicialización de datos necesaria." }, 

    { "OAMAGENT-02087", "Se ha proporcionado información de servidor OAM incompleta {0}." }, 

    { "OAMAGENT-02088", "Faltan detalles de certificación." } };
}
