/*
 * Supplies Brazilian Portuguese texts for the agent's logging messages, keyed by ODL message IDs
 * of the form OAMAGENT-020nn. The JDK resource bundle machinery reads the key/text pairs through
 * getContents. The static helpers res, get and getBundle work as a chain: res delegates to get,
 * and get reads from a single base-name bundle that getBundle loads once and caches in a static
 * field. That cached bundle is chosen by the JVM default locale, so it is this table only when the
 * default locale resolves to pt_BR.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * <code>LoggingResourceBundle_pt_BR</code> implements the resource bundle for the Brazilian Portuguese language.
 */
public class LoggingResourceBundle_pt_BR extends ListResourceBundle implements MessageIdKeyResourceBundle {

    /**
     * Caches the bundle that getBundle resolved, shared by every caller in the class loader. It
     * stays null until the first getBundle call and is never reset, so a later change of the
     * default locale does not change which bundle get reads from.
     */
    private static ResourceBundle instance = null;
    /**
     * Lazily resolves the family's base name rather than returning this class's own table. The
     * first call decides the bundle for the rest of the run. For example, with a pt_BR default
     * locale the lookup usually lands on this class, while with another locale it may be a
     * different sibling or the base bundle.
     */
    public static final ResourceBundle getBundle() {
        // Only a null cache triggers a lookup, so the cost of ResourceBundle.getBundle is paid
        // once and later calls return the stored reference directly.
        if (instance == null) {
            // The one-argument ResourceBundle.getBundle uses the default locale and the caller's
            // class loader. If no bundle exists for the base name or any fallback, it throws
            // MissingResourceException, the field stays null, and the next call tries again.
            instance = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
        }
        // The returned object is shared, so callers must treat it as read-only.
        return instance;
    }

    // Following two are static methods are to make it convenient to use messages in the resource bundle
    public static String get(String key)  { return getBundle().getString(key); }
    /**
     * An alias for get, so both names return the raw stored text. Placeholders are not filled in.
     * Tracing res("OAMAGENT-02050") under a pt_BR default locale gives "O recurso {0} não está
     * protegido." with {0} untouched, so the caller must do any formatting. An unknown key makes
     * getString throw MissingResourceException, and a null key throws NullPointerException.
     */
    public static String res(String key) { return get(key); }

    /**
     * ListResourceBundle calls getContents when it builds its lookup table, and it turns each
     * two-element row into a key-to-value entry. The same array reference is returned on every
     * call.
     */
    @Override
    public Object[][] getContents() { return contents; }

    /**
     * Each row is {message ID, translated text}, and every value here is a String, so getString
     * can return it without a cast failure. Keys should stay unique, because ListResourceBundle
     * keeps one value per key when it loads the rows. Texts marked {0} expect one argument in
     * MessageFormat style, which the caller substitutes. A key missing from this table is looked
     * up in the parent bundle chain before getString gives up.
     */
    static final Object[][] contents = {

        // ODL key, Message String.

        {"OAMAGENT-02001", "O certificado usado para o log-in é inválido."},
        {"OAMAGENT-02002", "Falha no diagnóstico "},
        {"OAMAGENT-02003", "ID do cliente desconhecido"},
        {"OAMAGENT-02004", "O esquema de autenticação para o recurso solicitado tem parâmetros inválidos configurados."},
        {"OAMAGENT-02005", "Operação não permitida neste servidor."},
        {"OAMAGENT-02006", "Um plugin para o esquema de autenticação negou a autenticação das credenciais."},
        {"OAMAGENT-02007", "As credenciais usadas para o log-in não tem um certificado obrigatório."},
        {"OAMAGENT-02008", "Não existem sessões no servidor para o Id do Usuário fornecido {0}. "},
        {"OAMAGENT-02009", "Não existem sessões no servidor para o Id da Sessão fornecido {0}."},
        {"OAMAGENT-02010", "Falha ao inicializar o Oracle Access SDK. "},
        {"OAMAGENT-02011", "O Id do Usuário fornecido é nulo ou está vazio."},
        {"OAMAGENT-02012", "O id da sessão é nulo ou está vazio."},
        {"OAMAGENT-02013", "Os detalhes da sessão para o id da sessão fornecido são nulos ou vazios. Não há Detalhes da Sessão a serem atualizados."},
        {"OAMAGENT-02014", "Operação não suportada neste servidor."},
        {"OAMAGENT-02015", "O usuário não efetuou log-in em decorrência de uma alteração no requisito de senha."},
        {"OAMAGENT-02016", "Não há esquema de autenticação válido associado ao recurso solicitado. "},
        {"OAMAGENT-02017", "Um plugin para o esquema de autenticação negou a autenticação das credenciais."},
        {"OAMAGENT-02018", "O host e a porta do recurso solicitado não foram encontrados no banco de dados de Política. Verifique se o serviço de diretório correspondente está ativo."},
        {"OAMAGENT-02019", "O usuário que está solicitando acesso não foi autenticado."},
        {"OAMAGENT-02020", "Erro nos parâmetros de configuração de cache."},
        {"OAMAGENT-02021", "O Access Server retornou um erro fatal sem informações detalhadas."},
        {"OAMAGENT-02022", "Está faltando uma etapa de autenticação."},
        {"OAMAGENT-02023", "O recurso solicitado não pôde ser mapeado para um domínio de política no banco de dados de Política. Verifique se o serviço de diretório correspondente está ativo."},
        {"OAMAGENT-02024", "O recurso {0} não está protegido, por isso, não há esquema de autenticação associado."},
        {"OAMAGENT-02025", "Usuário Ok"},
        {"OAMAGENT-02026", "Um plugin para o esquema de autenticação abortou o processamento das credenciais."},
        {"OAMAGENT-02027", "A API do Oracle AccessGate não foi inicializada."},
        {"OAMAGENT-02028", "A regra de política se aplica ao recurso solicitado e a operação não foi encontrada no banco de dados de Política. Verifique se o serviço de diretório está ativo."},
        {"OAMAGENT-02029", "A senha já expirou."},
        {"OAMAGENT-02030", "Os plugins configurados para o esquema de autenticação não selecionou um perfil de usuário."},
        {"OAMAGENT-02031", "Nenhum arquivo de configuração ObAccessClient.xml."},
        {"OAMAGENT-02032", "Operação de modificação da entrada do usuário falhou."},
        {"OAMAGENT-02033", "O token da sessão é nulo ou inválido."},
        {"OAMAGENT-02034", "Usuário revogado"},
        {"OAMAGENT-02035", "Erro desconhecido."},
        {"OAMAGENT-02036", "As credenciais usadas no log-in correspondem a mais de um perfil no Identity System. A correspondência deve ser exclusiva."},
        {"OAMAGENT-02037", "O esquema de autenticação para a regra de política se aplica ao recurso solicitado e a operação não pôde ser encontrada no banco de dados de Política. Verifique se o serviço de diretório correspondente está ativo."},
        {"OAMAGENT-02038", "O esquema de autenticação não tem um plugin de autenticação configurado."},
        {"OAMAGENT-02039", "Senha do usuário incorreta"},
        {"OAMAGENT-02040", "A sessão do usuário está ociosa há muito tempo."},
        {"OAMAGENT-02041", "Nome de item nulo ou não encontrado na chamada getItem()."},
        {"OAMAGENT-02042", "As credenciais usadas para o log-in não tem um certificado obrigatório."},
        {"OAMAGENT-02043", "A sessão do usuário expirou."},
        {"OAMAGENT-02044", ""},
        {"OAMAGENT-02045", "O recurso solicitado está vazio."},
        {"OAMAGENT-02046", "O usuário foi bloqueado porque o número de tentativas de log-in foi excedido."},
        {"OAMAGENT-02047", "OBACCESS_INSTALL_DIR não definido quando esperado."},
        {"OAMAGENT-02048", "Problema no cache."},
        {"OAMAGENT-02049", "O id do cliente na configuração é nulo ou vazio."},
        {"OAMAGENT-02050", "O recurso {0} não está protegido."},
        {"OAMAGENT-02051", "Não Há Usuários"},
        {"OAMAGENT-02052", "São necessários mais dados para uma decisão de autorização."},
        {"OAMAGENT-02053", "Não há esquema de autenticação definido para o domínio ou a regra de política que se aplique à operação e ao recurso solicitados."},
        {"OAMAGENT-02054", "O AccessGate não pode contatar Servidores de Acesso."},
        {"OAMAGENT-02055", "Falha do AccessGate com id {0} ao se comunicar com o Servidor de Acesso. Consulte o arquivo de log para obter mais informações."},
        {"OAMAGENT-02056", "O esquema de autenticação não tem o parâmetro obrigatório em seu plug-in validate_password."},
        {"OAMAGENT-02057", "O domínio de política que inclui o recurso solicitado não foi encontrado no banco de dados de Política. Verifique se o serviço de diretório correspondente está ativo."},
        {"OAMAGENT-02058", "O esquema de autenticação {0} tem um filtro de seleção inválido no seu plug-in de filtro de seleção."},
        {"OAMAGENT-02059", "São necessários parâmetros de solicitação para a chamada isProtected() {0} de recurso."},
        {"OAMAGENT-02060", "O recurso é nulo ou não foi encontrado. "},
        {"OAMAGENT-02061", "Acesso do usuário negado ao recurso."},
        {"OAMAGENT-02062", "Ocorreu uma exceção no Access Server."},
        {"OAMAGENT-02063", "O mapeamento de credenciais para um perfil de usuário falhou. O Access Server não pode estabelecer conexão com o diretório do usuário ou o esquema de autenticação pode ter um parâmetro obMappingFilter inválido para seu plugin credential_mapping."},
        {"OAMAGENT-02064", "O nível de autenticação do usuário é insuficiente para um recurso solicitado."},
        {"OAMAGENT-02065", "Host/IP Fornecido {0} inválido."},
        {"OAMAGENT-02066", "Falha ao ler/gravar a configuração no arquivo {0}."},
        {"OAMAGENT-02067", "Entrada do Servidor OAM não encontrada."},
        {"OAMAGENT-02068", "{0} contém um valor inválido."},
        {"OAMAGENT-02069", "O arquivo de configuração {0} não existe."},
        {"OAMAGENT-02070", "Não há exceção."},
        {"OAMAGENT-02071", "Exceção desconhecida."},
        {"OAMAGENT-02072", "Falha ao executar a operação {0}."},
        {"OAMAGENT-02073", "Erro interno."},
        {"OAMAGENT-02074", "Os objetos não estão associados à mesma instância de AccessClient."},
        {"OAMAGENT-02075", "O AccessClient padrão já foi inicializado."},
        {"OAMAGENT-02076", "O modo de compatiblidade do cliente não é suportado."},
        {"OAMAGENT-02077", "O token de autenticação é nulo ou inválido."},
        {"OAMAGENT-02078", "O token de autenticação expirou."},
        {"OAMAGENT-02079", "A sessão do usuário expirou."},
        {"OAMAGENT-02080", "Nenhuma ID da sessão foi encontrada na resposta do servidor."},
        {"OAMAGENT-02081", "Nenhuma entrada de chave do agente foi encontrada em decorrência de erro de configuração de JPS ou o arquivo wallet não existe ou não contém nenhuma chave do agente."},
        {"OAMAGENT-02082", "Falha de operação de JPS ao ler a chave da wallet"},
        {"OAMAGENT-02083", "Falha na verificação do recurso alvo."},
        {"OAMAGENT-02084", "Asserção da identidade do usuário inválida"},
        {"OAMAGENT-02085", "Falha na verificação da política de emissão de token."},
        {"OAMAGENT-02086", "A configuração de bootstrap necessária não foi fornecida."},
        {"OAMAGENT-02087", "Informação do servidor do OAM incompleta fornecida {0}."},
        {"OAMAGENT-02088", "Detalhes da certificação não encontrados."},


        // End ODL key, Message String.
    };

}
