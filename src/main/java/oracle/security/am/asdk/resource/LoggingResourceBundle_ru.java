/*
 * Provides the Russian-language text for the agent's logged messages. Each entry is keyed by an
 * OAMAGENT message id. The Java ResourceBundle machinery reads the rows from the static contents
 * table through getContents. The static get and res helpers skip that lookup path. They resolve
 * keys against a single cached bundle, which is loaded once by base name for the JVM's default
 * locale.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * As a ListResourceBundle, lookups by key are answered from the pairs that getContents returns.
 * Implementing MessageIdKeyResourceBundle marks the keys as message ids rather than free-form text
 * keys.
 */
public class LoggingResourceBundle_ru extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Stays null until the first getBundle call. After that, every caller of get and res shares this
   * one bundle instance for the life of the class.
   */
  private static ResourceBundle instance;

  /**
   * Loads the bundle lazily and caches it, so only the first call pays the lookup cost. Because
   * the cache is never reset, a later change to the default locale does not change which bundle is
   * returned.
   */
  public static final ResourceBundle getBundle()
  {
    if (instance == null) {
      // The base name carries no locale suffix, so the JVM's default locale picks the variant. On
      // a Russian default locale this resolves to this class. On other locales it resolves to a
      // sibling variant or the base bundle, so the static helpers may return non-Russian text even
      // though they live here.
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return instance;
  }

  /**
   * Resolves a message id through the cached bundle. A missing id makes getString throw
   * MissingResourceException rather than return null. For example, get("OAMAGENT-02025") returns
   * that row's text, but only when the default locale selects this class.
   */
  public static String get(String key) {
    return getBundle().getString(key);
  }

  /**
   * Same lookup as get under a second name, so callers using either name reach the same cached
   * bundle and the same exceptions.
   */
  public static String res(String key) {
    return get(key);
  }

  /**
   * Hands back the shared static array itself, not a copy. ListResourceBundle reads it on first
   * lookup to build its key table, where a null key or value would raise NullPointerException.
   * When two rows share a key, the later row's value is the one that is kept.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a message id with its text, with ids in ascending order. Texts containing {0}
   * are returned with the placeholder unfilled; the caller must format them, for example with
   * MessageFormat, supplying the resource, user id or file name. A new message needs a row here
   * with a unique id, and the same id should exist in the other locale variants of the bundle.
   */
  static final Object[][] contents = { 
    { "OAMAGENT-02001", "Сертификат, используемый для входа, недействителен." }, { "OAMAGENT-02002", "Сбой при выполнении диагностики" }, { "OAMAGENT-02003", "Неизвестный идентификатор клиента" }, { "OAMAGENT-02004", "Схема аутентификации для запрошенного ресурса имеет недопустимые настроенные параметры." }, { "OAMAGENT-02005", "Операция на этом сервере не допускается." }, { "OAMAGENT-02006", "Подключаемый модуль для схемы аутентификации отклонил аутентификацию для данных реквизитов." }, { "OAMAGENT-02007", "Для реквизитов, используемых для входа в систему, отсутствует требуемый сертификат." }, { "OAMAGENT-02008", "Сеанс на сервере для указанного идентификатора пользователя {0} не существует." }, { "OAMAGENT-02009", "Сеанс на сервере для указанного идентификатора сеанса {0} не существует." }, { "OAMAGENT-02010", "Сбой при инициализации комплекта разработчика ПО Oracle Access." }, { "OAMAGENT-02011", "Предоставленный идентификатор пользователя имеет неопределенное значение или пуст." }, { "OAMAGENT-02012", "Идентификатор сеанса имеет неопределенное значение или пуст." }, { "OAMAGENT-02013", "Сведения о сеансе для этого идентификатора сеанса имеют неопределенное значение или пусты. Обновление сведений о сеансе не будет выполнено." }, { "OAMAGENT-02014", "Операция на этом сервере не поддерживается." }, { "OAMAGENT-02015", "Пользователь не вошел в систему вследствие изменения требований к паролю." }, { "OAMAGENT-02016", "С запрошенным ресурсом не ассоциирована ни одна схема аутентификации. " }, { "OAMAGENT-02017", "Подключаемый модуль для схемы аутентификации отклонил аутентификацию для данных реквизитов." }, { "OAMAGENT-02018", "В базе данных методик невозможно найти хост и порт от запрошенного ресурса. Проверьте, работает ли соответствующая служба каталогов." }, { "OAMAGENT-02019", "Запрашивающий доступ пользователь не аутентифицирован." }, { "OAMAGENT-02020", "Ошибка параметров конфигурации кэша." }, { "OAMAGENT-02021", "Access Server возвратил сообщение о неустранимой ошибке с подробной информацией." }, { "OAMAGENT-02022", "Отсутствует шаг аутентификации." }, { "OAMAGENT-02023", "Невозможно отобразить запрошенный ресурс в домен методик в базе данных методик. Проверьте, работает ли соответствующая служба каталогов." }, { "OAMAGENT-02024", "Ресурс {0} не защищен. Отсутствует ассоциированная схема аутентификации." }, { "OAMAGENT-02025", "Пользователь ОК" }, { "OAMAGENT-02026", "Подключ. модуль для схемы аутентификации прервал обработку данных реквизитов." }, { "OAMAGENT-02027", "API Oracle AccessGate не инициализирован." }, { "OAMAGENT-02028", "Невозможно найти в базе данных правило методики, которое применяется к запрошенному ресурсу и операции. Проверьте, работает ли соответствующая служба каталогов." }, { "OAMAGENT-02029", "Срок действия пароля уже истек." }, { "OAMAGENT-02030", "Подключаемые модули, настроенные для схемы аутентификации, не выбрали профиль пользователя." }, { "OAMAGENT-02031", "Отсутствует файл конфигурации ObAccessClient.xml." }, { "OAMAGENT-02032", "Сбой при операции изменения записи пользователя." }, { "OAMAGENT-02033", "Маркер сеанса имеет неопределенное значение или является недопустимым." }, { "OAMAGENT-02034", "Пользователь аннулирован" }, { "OAMAGENT-02035", "Неизвестная ошибка." }, { "OAMAGENT-02036", "Реквизиты, использовавшиеся при входе в систему, соответствуют профилям нескольких пользователей в системе идентификации. Соответствие должно быть однозначным." }, { "OAMAGENT-02037", "Невозможно найти в базе данных схему аутентификации для правила методики, которая применяется к запрошенному ресурсу и операции. Проверьте, работает ли соответствующая служба каталогов." }, { "OAMAGENT-02038", "В схеме аутентификации отсутствует настроенный подключаемый модуль аутентификации." }, { "OAMAGENT-02039", "Неверный пароль пользователя" }, { "OAMAGENT-02040", "В сеансе пользователя слишком долго отсутствует активность." }, { "OAMAGENT-02041", "Неопределенное значение или отсутствие имени элемента в вызове getItem()." }, { "OAMAGENT-02042", "Для реквизитов, используемых для входа в систему, отсутствует требуемый пароль." }, { "OAMAGENT-02043", "Срок действия сеанса пользователя истек." }, { "OAMAGENT-02044", "" }, { "OAMAGENT-02045", "Запрошенный ресурс пуст." }, { "OAMAGENT-02046", "Пользователь заблокирован вследствие превышения числа попыток входа." }, { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR не задан, когда ожидалось." }, { "OAMAGENT-02048", "Ошибка кэша." }, { "OAMAGENT-02049", "Идентификатор клиента в конфигурации имеет неопределенное значение или пуст." }, { "OAMAGENT-02050", "Ресурс {0} не защищен." }, { "OAMAGENT-02051", "Нет пользователей" }, { "OAMAGENT-02052", "Для решения по авторизации требуются дополнительные данные." }, { "OAMAGENT-02053", "Не определена схема аутентификации для правила методики или домена, используемых для запрошенного ресурса и операции." }, { "OAMAGENT-02054", "AccessGate не может установить контакт ни с одним Access Server." }, { "OAMAGENT-02055", "AccessGate с указанным идентификатором {0} не удалось выполнить взаимодействие с Access Server. Дополнительные сведения см. в файле журнала." }, { "OAMAGENT-02056", "В подключаемом модуле validate_password схемы аутентификации отсутствует обязательный параметр." }, { "OAMAGENT-02057", "В базе данных методик невозможно найти домен методик, который включает в себя запрошенный ресурс. Проверьте, работает ли соответствующая служба каталогов." }, { "OAMAGENT-02058", "В подключаемом модуле фильтра выбора схемы аутентификации {0} имеется недопустимый фильтр выбора." }, { "OAMAGENT-02059", "Требуется параметр запроса для вызова isProtected() в ресурсе {0}." }, { "OAMAGENT-02060", "Ресурс имеет неопределенное значение или отсутствует." }, { "OAMAGENT-02061", "Доступ пользователя к ресурсу отклонен." }, { "OAMAGENT-02062", "Исключение в Access Server." }, { "OAMAGENT-02063", "Сбой при отображении реквизитов на профиль пользователя. Возможно, Access Server не может установить соединение с каталогом пользователей, или подключаемый модуль credential_mapping в схеме аутентификации имеет недопустимый параметр obMappingFilter." }, { "OAMAGENT-02064", "Уровень аутентификации пользователя недостаточен для запрошенного ресурса." }, { "OAMAGENT-02065", "Предоставленный узел/IP-адрес {0} является недействительным." }, { "OAMAGENT-02066", "Сбой при чтении/записи конфигурации в файл {0}." }, { "OAMAGENT-02067", "Первичная запись сервера OAM не найдена." }, { "OAMAGENT-02068", "{0} содержит недопустимое значение." }, { "OAMAGENT-02069", "Файл конфигурации {0} не существует." }, { "OAMAGENT-02070", "Исключения отсутствуют." }, { "OAMAGENT-02071", "Неизвестное исключение" }, { "OAMAGENT-02072", "Сбой при выполнении операции {0}." }, { "OAMAGENT-02073", "Внутренняя ошибка." }, { "OAMAGENT-02074", "Объекты не ассоциированы с одним и тем же экземпляром AccessClient." }, { "OAMAGENT-02075", "AccessClient по умолчанию уже инициализирован." }, { "OAMAGENT-02076", "Режим совместимости клиента не поддерживается." }, { "OAMAGENT-02077", "Маркер аутентификации имеет неопределенное значение или является недопустимым." }, { "OAMAGENT-02078", "Срок действия маркера аутентификации истек." }, { "OAMAGENT-02079", "Срок действия сеанса пользователя истек." }, { "OAMAGENT-02080", "В ответе сервера не найден идентификатор сеанса." }, { "OAMAGENT-02081", "Не найдена запись ключа агента из-за ошибки конфигурации JPS или файл футляра не существует или не содержит ключа агента." }, { "OAMAGENT-02082", "Ошибка операции JPS при чтении ключа из футляра" }, { "OAMAGENT-02083", "Ошибка проверки ресурса-адресата." }, { "OAMAGENT-02084", "Недопустимое утверждение идентификатора пользователя." }, { "OAMAGENT-02085", "Ошибка проверки политики выпуска маркера." }, { "OAMAGENT-02086", "Не указана обязательная конфигурация начальной загрузки." }, { "OAMAGENT-02087", "Указана неполная информация о сервере OAM {0}." }, { "OAMAGENT-02088", "Отсутствуют сведения о сертификате." } };
}
