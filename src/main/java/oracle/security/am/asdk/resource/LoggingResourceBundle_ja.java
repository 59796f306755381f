/*
 * Supplies Japanese text for the agent SDK's logging messages, keyed by message IDs of the form
 * OAMAGENT-020NN. The Java resource loader reads the table through getContents when this class
 * serves the Japanese locale. The static helpers take a separate path: getBundle resolves the base
 * bundle name for the JVM's default locale once and caches it, and get and res read strings from
 * that cached bundle. So the static helpers may return text from a bundle other than this one,
 * depending on the default locale at the time of the first call.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * <p>
 * Japanese resource bundle containing all logging messages
 * </p>
 * 
 */

public class LoggingResourceBundle_ja extends ListResourceBundle implements
		MessageIdKeyResourceBundle {

	/**
	 * Cached bundle shared by all static lookups; it is null until the first getBundle call, and
	 * after that it keeps whichever locale variant was resolved then.
	 */
	private static ResourceBundle instance = null;

	/**
	 * Lazily resolves and caches the base logging bundle, and later calls return the same object.
	 * A change to the default locale after the first call therefore does not change which texts
	 * get, res or this method return.
	 */
	public final static ResourceBundle getBundle() {
		if (instance == null) {
			// The base name has no locale suffix, so the standard lookup picks a variant such as
			// this _ja class from Locale.getDefault(). If no bundle is found for the name at all,
			// ResourceBundle.getBundle throws MissingResourceException.
			instance = ResourceBundle
					.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
		}
		return instance;
	}

	/**
	 * Returns the stored pattern for a message ID exactly as kept in the table. For example,
	 * get("OAMAGENT-02050") yields the text with its {0} placeholder still in place, since nothing
	 * here fills placeholders.
	 */
	public static String get(String key) {
		// ResourceBundle.getString throws MissingResourceException for an unknown ID and
		// NullPointerException for a null key, so an absent message never comes back as null.
		return getBundle().getString(key);
	}

	/**
	 * Performs the same lookup as get under a second name and adds no behavior of its own.
	 */
	public static String res(String key) {
		return get(key);
	}

	/**
	 * ListResourceBundle calls this the first time a key is looked up in an instance of this
	 * class, and builds its key-to-text map from the returned pairs.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy.
		return contents;
	}

	/**
	 * Each row is a key-value pair: the message ID first, then its Japanese text, which may hold a
	 * {0} MessageFormat placeholder. IDs run from OAMAGENT-02001 to OAMAGENT-02088 with one row
	 * each. Two IDs, 02006 and 02017, carry the same text, so the text alone does not identify
	 * which message was logged.
	 */
	static final Object[][] contents = {
			{
					"OAMAGENT-02001",
					"ログインに使用される資格証明が無効です。"
			},
			{
					"OAMAGENT-02002",
					"診断に失敗しました "
			},
			{
					"OAMAGENT-02003",
					"不明なクライアントID"
			},
			{
					"OAMAGENT-02004",
					"リクエストされた認証スキームには、無効な構成済パラメータがあります。"
			},
			{
					"OAMAGENT-02005",
					"このサーバーでの操作は許可されていません。"
			},
			{
					"OAMAGENT-02006",
					"認証スキームのプラグインは、資格証明の認証を拒否しました。"
			},
			{
					"OAMAGENT-02007",
					"ログインに使用される資格証明に必要な証明書がありません。"
			},
			{
					"OAMAGENT-02008",
					"指定されたユーザーID {0}のセッションがサーバー上に存在しません。 "
			},
			{
					"OAMAGENT-02009",
					"指定されたセッションID {0}のセッションがサーバー上に存在しません。"
			},
			{
					"OAMAGENT-02010",
					"Oracle Access SDKの初期化に失敗しました。 "
			},
			{
					"OAMAGENT-02011",
					"指定されたユーザーIDがnullまたは空です。"
			},
			{
					"OAMAGENT-02012",
					"セッションIDがnullまたは空です。"
			},
			{
					"OAMAGENT-02013",
					"指定されたセッションIDのセッション詳細がnullまたは空です。更新されるセッション詳細はありません。"
			},
			{
					"OAMAGENT-02014",
					"このサーバーでの操作はサポートされていません。"
			},
			{
					"OAMAGENT-02015",
					"パスワード要件の変更により、ユーザーはログインしていません。"
			},
			{
					"OAMAGENT-02016",
					"リクエストされたリソースに関連する有効な認証スキームがありません。 "
			},
			{
					"OAMAGENT-02017",
					"認証スキームのプラグインは、資格証明の認証を拒否しました。"
			},
			{
					"OAMAGENT-02018",
					"リクエストされたリソースからのホストおよびポートがポリシー・データベース内で見つかりませんでした。対応するディレクトリ・サービスが起動していることを確認してください。"
			},
			{
					"OAMAGENT-02019",
					"ユーザーのアクセス・リクエストは認証されていません。"
			},
			{
					"OAMAGENT-02020",
					"キャッシュ構成パラメータにエラーが発生しました。"
			},
			{
					"OAMAGENT-02021",
					"アクセス・サーバーは、詳細情報なしで致命的エラーを戻しました。"
			},
			{
					"OAMAGENT-02022",
					"認証ステップがありません。"
			},
			{
					"OAMAGENT-02023",
					"リクエストされたリソースをポリシー・データベース内のポリシー・ドメインにマップできませんでした。対応するディレクトリ・サービスが起動していることを確認してください。"
			},
			{
					"OAMAGENT-02024",
					"リソース{0}は保護されていないため、関連する認証スキームはありません。"
			},
			{
					"OAMAGENT-02025",
					"ユーザーOK"
			},
			{
					"OAMAGENT-02026",
					"認証スキームのプラグインは、資格証明の処理を中断しました。"
			},
			{
					"OAMAGENT-02027",
					"Oracleアクセス・ゲートAPIが初期化されていません。"
			},
			{
					"OAMAGENT-02028",
					"リクエストされたリソースおよび操作に適用されるポリシー・ルールがポリシー・データベース内で見つかりませんでした。対応するディレクトリ・サービスが起動していることを確認してください。"
			},
			{
					"OAMAGENT-02029",
					"パスワードがすでに有効期限切れです。"
			},
			{
					"OAMAGENT-02030",
					"認証スキームに対して構成されたプラグインで、ユーザー・プロファイルが選択されていません。"
			},
			{
					"OAMAGENT-02031",
					"ObAccessClient.xml構成ファイルがありません。"
			},
			{
					"OAMAGENT-02032",
					"ユーザー入力操作の変更に失敗しました。"
			},
			{
					"OAMAGENT-02033",
					"セッション・トークンがnullまたは無効です。"
			},
			{
					"OAMAGENT-02034",
					"ユーザーが失効しました"
			},
			{
					"OAMAGENT-02035",
					"不明なエラーです。"
			},
			{
					"OAMAGENT-02036",
					"ログインに使用される資格証明が、アイデンティティ・システム内の複数のユーザー・プロファイルに対応しています。対応は一意である必要があります。"
			},
			{
					"OAMAGENT-02037",
					"リクエストされたリソースおよび操作に適用されるポリシー・ルールの認証スキームが、ポリシー・データベースで見つかりませんでした。対応するディレクトリ・サービスが起動していることを確認してください。"
			},
			{
					"OAMAGENT-02038",
					"認証スキームに構成済の認証プラグインがありません。"
			},
			{
					"OAMAGENT-02039",
					"ユーザーのパスワードが間違っています"
			},
			{
					"OAMAGENT-02040",
					"ユーザーのセッションのアイドル時間が長すぎます。"
			},
			{
					"OAMAGENT-02041",
					"getItem()コールはNULLかアイテム名がありません。"
			},
			{
					"OAMAGENT-02042",
					"ログインに使用される資格証明に必要なパスワードがありません。"
			},
			{
					"OAMAGENT-02043",
					"ユーザーのセッションの有効期限が切れています。"
			},
			{
					"OAMAGENT-02044",
					""
			},
			{
					"OAMAGENT-02045",
					"リクエストされたリソースは空です。"
			},
			{
					"OAMAGENT-02046",
					"ログインの試行数が超過したため、ユーザーはロックされました。"
			},
			{
					"OAMAGENT-02047",
					"OBACCESS_INSTALL_DIRが必要なときに設定されていません。"
			},
			{
					"OAMAGENT-02048",
					"キャッシュに問題が発生しました。"
			},
			{
					"OAMAGENT-02049",
					"構成内のクライアントIDがnullまたは空です。"
			},
			{
					"OAMAGENT-02050",
					"リソース{0}は保護されていません。"
			},
			{
					"OAMAGENT-02051",
					"ユーザーなし"
			},
			{
					"OAMAGENT-02052",
					"認可の決定にはさらにデータが必要です。"
			},
			{
					"OAMAGENT-02053",
					"リクエストされたリソースおよび操作に適用されるポリシー・ルールまたはドメインに対して定義された認証スキームがありません。"
			},
			{
					"OAMAGENT-02054",
					"アクセス・ゲートは、アクセス・サーバーに接続できません。"
			},
			{
					"OAMAGENT-02055",
					"ID {0}のアクセス・ゲートがアクセス・サーバーとの通信に失敗しました。詳細はログ・ファイルを参照してください。"
			},
			{
					"OAMAGENT-02056",
					"認証スキームには、validate_passwordプラグインに必要なパラメータがありません。"
			},
			{
					"OAMAGENT-02057",
					"リクエストされたリソースを含むポリシー・ドメインがポリシー・データベース内で見つかりませんでした。対応するディレクトリ・サービスが起動していることを確認してください。"
			},
			{
					"OAMAGENT-02058",
					"認証スキーム{0}には、選択フィルタ・プラグインで無効な選択フィルタがあります。"
			},
			{
					"OAMAGENT-02059",
					"リソース{0} isProtected()のコールには、リクエスト・パラメータが必要です。"
			},
			{
					"OAMAGENT-02060",
					"リソースがnullであるかまたはリソースがありません。 "
			},
			{
					"OAMAGENT-02061",
					"リソースへのユーザー・アクセスは拒否されます。"
			},
			{
					"OAMAGENT-02062",
					"アクセス・サーバーで例外が発生しました。"
			},
			{
					"OAMAGENT-02063",
					"ユーザー・プロファイルへの資格証明のマッピングに失敗しました。アクセス・サーバーがユーザー・ディレクトリに接続できないか、認証スキームのcredential_mappingプラグインに無効なobMappingFilterパラメータがある可能性があります。"
			},
			{
					"OAMAGENT-02064",
					"ユーザーの認証レベルは、リクエストされたリソースに対して不十分です。"
			},
			{
					"OAMAGENT-02065",
					"指定されたホスト/IP {0}は無効です。"
			},
			{
					"OAMAGENT-02066",
					"ファイル{0}の構成の読取り/書込みに失敗しました。"
			},
			{
					"OAMAGENT-02067",
					"プライマリOAMサーバー・エントリが見つかりません。"
			},
			{
					"OAMAGENT-02068",
					"{0}に無効な値が含まれています。"
			},
			{
					"OAMAGENT-02069",
					"構成ファイル{0}は存在しません。"
			},
			{
					"OAMAGENT-02070",
					"例外はありません。"
			},
			{
					"OAMAGENT-02071",
					"不明な例外です。"
			},
			{
					"OAMAGENT-02072",
					"{0}操作の実行に失敗しました。"
			},
			{
					"OAMAGENT-02073",
					"内部エラー。"
			},
			{
					"OAMAGENT-02074",
					"同じAccessClientインスタンスにオブジェクトが関連付けられていません。"
			},
			{
					"OAMAGENT-02075",
					"デフォルトAccessClientはすでに初期化されています。"
			},
			{
					"OAMAGENT-02076",
					"クライアント互換モードはサポートされていません。"
			},
			{
					"OAMAGENT-02077",
					"認証トークンがnullまたは無効です。"
			},
			{
					"OAMAGENT-02078",
					"認証トークンの有効期限が切れています。"
			},
			{
					"OAMAGENT-02079",
					"ユーザー・セッションの有効期限が切れています。"
			},
			{
					"OAMAGENT-02080",
					"サーバー・レスポンスにセッションIDが見つかりません。"
			},
			{
					"OAMAGENT-02081",
					"JPS構成にエラーが発生したか、またはウォレット・ファイルが存在しないかエージェント・キーを含んでいないため、エージェント・キー・エントリが見つかりませんでした。"
			},
			{
					"OAMAGENT-02082",
					"ウォレットからキーを読取り中にJPS操作が失敗しました"
			},
			{
					"OAMAGENT-02083",
					"ターゲット・リソース・チェックに失敗しました。"
			},
			{
					"OAMAGENT-02084",
					"ユーザー・アイデンティティ・アサーションが無効です。"
			},
			{
					"OAMAGENT-02085",
					"トークン発行ポリシー・チェックに失敗しました。"
			},
			{
					"OAMAGENT-02086",
					"必須のブートストラップ構成が指定されていません。"
			},
			{
					"OAMAGENT-02087",
					"不完全なOAMサーバー情報が指定されました{0}。"
			},
			{
					"OAMAGENT-02088",
					"証明書詳細がありません。"
			}
	};
}
