/*
 * Supplies Portuguese texts for OAMAGENT message IDs as a list resource bundle, and offers static
 * lookups that turn an ID into its text. The static helpers do not read this class's own table
 * directly. getBundle loads the bundle family by its base name on first use and caches it, get
 * looks an ID up in that cached bundle, and res forwards to get. The table itself is exposed
 * through getContents, which ListResourceBundle reads to answer key lookups whenever this locale
 * variant is the one selected.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * As a ListResourceBundle subclass with the _pt suffix on the base name, it is the variant
 * ResourceBundle picks for Portuguese locales when that base name is requested; its key lookups
 * are served from the contents table.
 */
public class LoggingResourceBundle_pt extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Cache for the bundle found by getBundle; it stays null until the first call, then holds the
   * same object for the life of the class.
   */
  private static ResourceBundle instance;

  /**
   * Resolves the base name against the JVM's default locale, not against this class, so a default
   * locale of pt yields this variant while other locales yield their own variant or the base
   * bundle. Because of the null check, only the first call does the lookup and later calls return
   * the cached object. If no bundle exists for the base name, ResourceBundle.getBundle throws
   * MissingResourceException and the field stays null, so the next call tries again.
   */
  public static final ResourceBundle getBundle()
  {
    if (instance == null)
    {
      instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return instance;
  }

  /**
   * Looks the ID up in the cached bundle from getBundle. An unknown ID makes getString throw
   * MissingResourceException, and a null ID makes it throw NullPointerException. Texts containing
   * {0} come back with the placeholder unfilled; for example, OAMAGENT-02050 returns the pattern
   * itself, so callers must format the argument into it.
   */
  public static String get(String messageId)
  {
    return getBundle().getString(messageId);
  }

  /**
   * Gives the same result as get by plain delegation, so both names resolve through getBundle and
   * fail in the same ways.
   */
  public static String res(String messageId)
  {
    return get(messageId);
  }

  /**
   * Returns the shared static array itself, not a copy, so every caller and the bundle's own
   * lookup see the same rows; callers must not modify them.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row pairs a key with its Portuguese text, and the keys run in order from OAMAGENT-02001
   * to OAMAGENT-02088, each appearing once. Some texts repeat under different keys, such as 02006
   * and 02017, or 02043 and 02079, so a text alone does not identify a single key. Entries holding
   * {0}, like 02008, 02055 or 02087, are patterns that expect one argument to be formatted in.
   */
  static final Object[][] contents = { { "OAMAGENT-02001", "O certificado utilizado para a entrada em sessão é inválido." }, { "OAMAGENT-02002", "Falha no diagnóstico " }, { "OAMAGENT-02003", "ID do cliente desconhecida" }, { "OAMAGENT-02004", "O esquema de autenticação do recurso pedido tem parâmetros configurados inválidos." }, { "OAMAGENT-02005", "A operação não é permitida neste servidor." }, { "OAMAGENT-02006", "Um plugin do esquema de autenticação recusou a autenticação das credenciais." }, { "OAMAGENT-02007", "Falta um certificado obrigatório nas credenciais utilizadas para a entrada em sessão." }, { "OAMAGENT-02008", "Não existe nenhuma sessão no servidor para a ID do Utilizador fornecida {0}. " }, { "OAMAGENT-02009", "Não existe nenhuma sessão no servidor para a ID da Sessão fornecida {0}." }, { "OAMAGENT-02010", "Falha na inicialização do Oracle Access SDK. " }, { "OAMAGENT-02011", "A ID do Utilizador fornecida é nula ou está vazia." }, { "OAMAGENT-02012", "A ID da Sessão é nula ou está vazia." }, { "OAMAGENT-02013", "Os detalhes da sessão para a ID da sessão fornecida são nulos ou estão vazios. Não existem Detalhes da Sessão para atualização." }, { "OAMAGENT-02014", "A operação não é suportada neste servidor." }, { "OAMAGENT-02015", "A entrada em sessão do utilizador não foi efetuada devido a uma alteração do requisito da senha." }, { "OAMAGENT-02016", "Não existe nenhum esquema de autenticação válido associado ao recurso pedido. " }, { "OAMAGENT-02017", "Um plugin do esquema de autenticação recusou a autenticação das credenciais." }, { "OAMAGENT-02018", "Não foi possível encontrar o host e a porta do recurso pedido na base de dados do Perfil. Verifique se o serviço de diretório correspondente está em funcionamento." }, { "OAMAGENT-02019", "O utilizador que está a solicitar acesso não foi autenticado." }, { "OAMAGENT-02020", "Erro nos parâmetros de configuração da cache." }, { "OAMAGENT-02021", "O Access Server devolveu um erro fatal sem informações detalhadas." }, { "OAMAGENT-02022", "Falta um passo de autenticação." }, { "OAMAGENT-02023", "Não foi possível efetuar a correspondência do recurso pedido com um domínio do perfil na base de dados do Perfil. Verifique se o serviço de diretório correspondente está em funcionamento." }, { "OAMAGENT-02024", "O recurso {0} não está protegido e, por isso, não existe nenhum esquema de autenticação associado." }, { "OAMAGENT-02025", "Utilizador correto" }, { "OAMAGENT-02026", "Um plugin do esquema de autenticação abortou o processamento das credenciais." }, { "OAMAGENT-02027", "A API do Oracle AccessGate não foi inicializada." }, { "OAMAGENT-02028", "Não foi possível encontrar a regra do perfil aplicável ao recurso e à operação pedidos na base de dados do Perfil. Verifique se o serviço de diretório correspondente está em funcionamento." }, { "OAMAGENT-02029", "A senha já expirou." }, { "OAMAGENT-02030", "Os plugins configurados para o esquema de autenticação não selecionaram um perfil de utilizador." }, { "OAMAGENT-02031", "Não existe nenhum ficheiro de configuração ObAccessClient.xml." }, { "OAMAGENT-02032", "Falha na operação de modificação da entrada do utilizador." }, { "OAMAGENT-02033", "O símbolo da sessão é nulo ou inválido." }, { "OAMAGENT-02034", "Utilizador revogado" }, { "OAMAGENT-02035", "Erro desconhecido." }, { "OAMAGENT-02036", "As credenciais utilizadas na entrada em sessão correspondem a mais de um perfil de utilizador no Identity System. É necessário que a correspondência seja exclusiva." }, { "OAMAGENT-02037", "Não foi possível encontrar o esquema de autenticação da regra do perfil aplicável ao recurso e à operação pedidos na base de dados do Perfil. Verifique se o serviço de diretório correspondente está em funcionamento." }, { "OAMAGENT-02038", "Falta um plugin de autenticação configurado no esquema de autenticação." }, { "OAMAGENT-02039", "Senha do utilizador incorreta" }, { "OAMAGENT-02040", "A sessão do utilizador esteve inativa demasiado tempo." }, { "OAMAGENT-02041", "Nome de item nulo ou em falta na chamada getItem()." }, { "OAMAGENT-02042", "Falta uma senha obrigatória nas credenciais utilizadas para a entrada em sessão." }, { "OAMAGENT-02043", "A sessão do utilizador expirou." }, { "OAMAGENT-02044", "" }, { "OAMAGENT-02045", "O recurso pedido está vazio." }, { "OAMAGENT-02046", "O utilizador foi bloqueado, porque foi excedido o número de tentativas de entrada em sessão." }, { "OAMAGENT-02047", "OBACCESS_INSTALL_DIR não estava definido quando era esperado." }, { "OAMAGENT-02048", "Problema na cache." }, { "OAMAGENT-02049", "A ID do cliente na configuração é nula ou está vazia." }, { "OAMAGENT-02050", "O recurso {0} não está protegido." }, { "OAMAGENT-02051", "Não Existe Nenhum Utilizador" }, { "OAMAGENT-02052", "São necessários mais dados para uma decisão de autorização." }, { "OAMAGENT-02053", "Não existe nenhum esquema de autenticação definido para a regra ou domínio do perfil aplicável ao recurso e à operação pedidos." }, { "OAMAGENT-02054", "O AccessGate não consegue contactar nenhum Access Server." }, { "OAMAGENT-02055", "O AccessGate com a ID {0} não conseguiu comunicar com o Access Server. Consulte o ficheiro de diário para obter mais informações." }, { "OAMAGENT-02056", "Falta o parâmetro obrigatório no plugin validate_password do esquema de autenticação." }, { "OAMAGENT-02057", "Não foi possível encontrar o domínio do perfil que inclui o recurso pedido na base de dados do Perfil. Verifique se o serviço de diretório correspondente está em funcionamento." }, { "OAMAGENT-02058", "O esquema de autenticação {0} tem um filtro de seleção inválido no respetivo plugin de filtro de seleção." }, { "OAMAGENT-02059", "São necessários parâmetros do pedido para a chamada isProtected() do recurso {0}." }, { "OAMAGENT-02060", "O recurso é nulo ou não existe. " }, { "OAMAGENT-02061", "O acesso do utilizador ao recurso foi recusado." }, { "OAMAGENT-02062", "Ocorrência de exceção no Access Server." }, { "OAMAGENT-02063", "Falha na correspondência das credenciais com o perfil do utilizador. É possível que o Access Server não consiga ligar ao diretório de utilizadores ou que o esquema de autenticação tenha um parâmetro obMappingFilter inválido para o respetivo plugin credential_mapping." }, { "OAMAGENT-02064", "O nível de autenticação do utilizador é insuficiente para um recurso pedido." }, { "OAMAGENT-02065", "O Host/IP {0} fornecido não é válido." }, { "OAMAGENT-02066", "Falha na leitura/escrita da configuração no ficheiro {0}." }, { "OAMAGENT-02067", "A entrada do Servidor do OAM principal não foi encontrada." }, { "OAMAGENT-02068", "{0} contém um valor inválido." }, { "OAMAGENT-02069", "O ficheiro de configuração {0} não existe." }, { "OAMAGENT-02070", "Sem exceção." }, { "OAMAGENT-02071", "Exceção desconhecida." }, { "OAMAGENT-02072", "Falha na execução da operação {0}." }, { "OAMAGENT-02073", "Erro interno." }, { "OAMAGENT-02074", "Os objetos não estão associados à mesma instância do AccessClient." }, { "OAMAGENT-02075", "O AccessClient por omissão já foi inicializado." }, { "OAMAGENT-02076", "O modo de compatibilidade do cliente não é suportado." }, { "OAMAGENT-02077", "O símbolo de autenticação é nulo ou inválido." }, { "OAMAGENT-02078", "O símbolo de autenticação expirou." }, { "OAMAGENT-02079", "A sessão do utilizador expirou." }, { "OAMAGENT-02080", "Não foi encontrada nenhuma ID da sessão na resposta do servidor." }, { "OAMAGENT-02081", "Não foi encontrada nenhuma entrada da chave do agente devido a um erro de configuração do JPS ou o ficheiro do wallet não existe ou não contém nenhuma chave do agente." }, { "OAMAGENT-02082", "Falha na operação de JPS durante a leitura da chave a partir do wallet" }, { "OAMAGENT-02083", "Falha na verificação do recurso de destino." }, { "OAMAGENT-02084", "A asserção da identidade do utilizador é inválida." }, { "OAMAGENT-02085", "Falha na verificação do perfil de emissão do símbolo." }, { "OAMAGENT-02086", "A configuração de arranque necessária não foi fornecida." }, { "OAMAGENT-02087", "Foram fornecidas informações do servidor do OAM incompletas {0}." }, { "OAMAGENT-02088", "Faltam os detalhes do certificado." } };
}
