/*
 * Holds the Korean texts for log messages keyed by message ID, and gives static helpers that look
 * messages up by key. getBundle() loads the base-named bundle on its first call and keeps it in a
 * static field, so every later lookup through get() or res() uses that cached instance. The lookup
 * uses the JVM default locale, so the cached bundle may be this Korean table or another locale's
 * variant. Instances of this class serve their own table through getContents(), which the standard
 * ListResourceBundle machinery reads when the bundle resolves to the Korean locale.
 */
package oracle.security.am.asdk.resource;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.MessageIdKeyResourceBundle;

/**
 * Extends ListResourceBundle, so key lookup, the parent-bundle chain and key enumeration come from
 * the JDK base class, built from the array that getContents() returns.
 */
public class LoggingResourceBundle_ko
  extends ListResourceBundle
  implements MessageIdKeyResourceBundle
{
  /**
   * Shared by every caller of the static helpers; it stays null until the first getBundle() call
   * and then keeps whichever bundle that call resolved.
   */
  private static ResourceBundle inst = null;
  /**
   * Only the first call performs the ResourceBundle lookup; every later call returns the cached
   * instance, even if the default locale has changed since then.
   */
  public static final ResourceBundle getBundle()
  {
    // A failed lookup throws MissingResourceException before the assignment, so the field stays
    // null and the next call tries the lookup again.
    if (inst == null) {
      inst = ResourceBundle.getBundle("oracle.security.am.asdk.resource.LoggingResourceBundle");
    }
    return inst;
  }
  /**
   * Resolves through the cached bundle and its parent chain; an unknown key throws
   * MissingResourceException and a null key throws NullPointerException, as defined by
   * ResourceBundle.getString.
   */
  public static String get(String key)
  {
    return getBundle().getString(key);
  }
  /**
   * Same result and same exceptions as get(key); it only delegates.
   */
  public static String res(String key)
  {
    return get(key);
  }
  /**
   * ListResourceBundle calls this to build its key table; the shared static array is returned
   * directly rather than a copy.
   */
  @Override
public Object[][] getContents()
  {
    return contents;
  }
  
  /**
   * Each row is a pair of a message-ID key and its text, with keys running in order from
   * OAMAGENT-02001 to OAMAGENT-02088. A marker such as {0} is a slot for one argument; the lookup
   * helpers return the text with the marker left in place, so any filling of the slot is left to
   * the caller. Two keys may share the same text, because lookups go by key only. A new entry
   * needs a key that is not already used, and the base-named bundle needs a matching entry for the
   * same ID.
   */
  static final Object[][] contents = {
				      {"OAMAGENT-02001",     "로그인에 사용된 인증서가 부적합합니다."},
				      {"OAMAGENT-02002", 	  "진단을 실패했습니다. "},
				      {"OAMAGENT-02003",     "알 수 없는 클라이언트 ID"},
				      {"OAMAGENT-02004",     "요청된 리소스에 대한 인증 체계에 잘못 구성된 매개변수가 있습니다."},
				      {"OAMAGENT-02005",     "이 서버에서 허용되지 않는 작업입니다."},
				      {"OAMAGENT-02006", 	  "인증 체계에 대한 플러그인이 인증서에 대한 인증을 거부했습니다."},
				      {"OAMAGENT-02007", 	  "로그인에 사용된 인증서에 필수 인증서가 누락되었습니다."},
				      {"OAMAGENT-02008",     "제공된 사용자 ID {0}에 대한 세션이 서버에 존재하지 않습니다. "},
				      {"OAMAGENT-02009",     "제공된 세션 ID {0}에 대한 세션이 서버에 존재하지 않습니다."},
				      {"OAMAGENT-02010",    "Oracle Access SDK 초기화를 실패했습니다. "},
				      {"OAMAGENT-02011",     "제공된 사용자 ID가 널이거나 비어 있습니다."},
				      {"OAMAGENT-02012",     "세션 ID가 널이거나 비어 있습니다."},
				      {"OAMAGENT-02013",     "제공된 세션 ID에 대한 세션 세부 정보가 널이거나 비어 있습니다. 업데이트할 세션 세부 정보가 없습니다."},
				      {"OAMAGENT-02014",     "이 서버에서 지원되지 않는 작업입니다."},
				      {"OAMAGENT-02015",     "비밀번호 요구 사항 변경으로 인해 사용자가 로그인되지 않았습니다."},
				      {"OAMAGENT-02016",     "요청된 리소스와 연관된 적합한 인증 체계가 없습니다. "},
				      {"OAMAGENT-02017",     "인증 체계에 대한 플러그인이 인증서에 대한 인증을 거부했습니다."},
				      {"OAMAGENT-02018",     "요청된 리소스의 호스트 및 포트를 정책 데이터베이스에서 찾을 수 없습니다. 해당하는 디렉토리 서비스가 작동 중인지 확인하십시오."},
				      {"OAMAGENT-02019",     "액세스를 요청하는 사용자가 인증되지 않았습니다."},
				      {"OAMAGENT-02020",     "캐시 구성 매개변수로 인해 오류가 발생했습니다."},
				      {"OAMAGENT-02021",     "Access Server가 치명적인 오류를 반환했습니다. 자세한 오류 정보는 없습니다."},
				      {"OAMAGENT-02022",     "인증 단계가 누락되었습니다."},
				      {"OAMAGENT-02023",     "요청된 리소스를 정책 데이터베이스의 정책 도메인에 매핑할 수 없습니다. 해당하는 디렉토리 서비스가 작동 중인지 확인하십시오."},
				      {"OAMAGENT-02024",     "{0} 리소스는 보호되지 않으므로 연관된 인증 체계가 없습니다."},
				      {"OAMAGENT-02025",     "사용자가 확인했습니다."},
				      {"OAMAGENT-02026",     "인증 체계에 대한 플러그인이 인증서 처리를 중단했습니다."},
				      {"OAMAGENT-02027",     "Oracle AccessGate API가 초기화되지 않았습니다."},
				      {"OAMAGENT-02028",     "요청된 리소스 및 작업에 적용되는 정책 규칙을 정책 데이터베이스에서 찾을 수 없습니다. 해당하는 디렉토리 서비스가 작동 중인지 확인하십시오."},
				      {"OAMAGENT-02029",     "비밀번호가 이미 만료되었습니다."},
				      {"OAMAGENT-02030",     "인증 체계용으로 구성된 플러그인에서 사용자 프로파일을 선택하지 않았습니다."},
				      {"OAMAGENT-02031",    "ObAccessClient.xml 구성 파일이 없습니다."},
				      {"OAMAGENT-02032",     "사용자 항목 수정 작업을 실패했습니다."},
				      {"OAMAGENT-02033",     "세션 토큰이 널이거나 부적합합니다."},
				      {"OAMAGENT-02034", 	  "사용자가 취소했습니다."},
				      {"OAMAGENT-02035",     "알 수 없는 오류입니다."},
				      {"OAMAGENT-02036",     "로그인에 사용된 인증서가 Identity System에서 둘 이상의 사용자 프로파일과 일치합니다. 사용자 프로파일은 고유해야 합니다."},
				      {"OAMAGENT-02037",     "요청된 리소스 및 작업에 적용되는 정책 규칙에 대한 인증 체계를 정책 데이터베이스에서 찾을 수 없습니다. 해당하는 디렉토리 서비스가 작동 중인지 확인하십시오."},
				      {"OAMAGENT-02038",     "인증 체계에 구성된 인증 플러그인이 누락되었습니다."},
				      {"OAMAGENT-02039",     "사용자 비밀번호가 잘못되었습니다."},
				      {"OAMAGENT-02040",     "사용자의 세션이 너무 오랫동안 유휴 상태입니다."},
				      {"OAMAGENT-02041",     "getItem() 호출의 항목 이름이 널이거나 누락되었습니다."},
				      {"OAMAGENT-02042",     "로그인에 사용된 인증서에 필요한 비밀번호가 누락되었습니다."},
				      {"OAMAGENT-02043",     "사용자의 세션이 만료되었습니다."},
				      {"OAMAGENT-02044",     ""},
				      {"OAMAGENT-02045",     "요청된 리소스가 비어 있습니다."},
				      {"OAMAGENT-02046",     "로그인 시도 횟수 초과로 인해 사용자가 잠겼습니다."},
				      {"OAMAGENT-02047",     "필요할 때 OBACCESS_INSTALL_DIR이 설정되지 않았습니다."},
				      {"OAMAGENT-02048",     "캐시 문제가 발생했습니다."},
				      {"OAMAGENT-02049",     "구성의 클라이언트 ID가 널이거나 비어 있습니다."},
				      {"OAMAGENT-02050",     "{0} 리소스는 보호되지 않습니다."},
				      {"OAMAGENT-02051",     "사용자 없음"},
				      {"OAMAGENT-02052",     "권한 부여 결정을 위해 더 많은 데이터가 필요합니다."},
				      {"OAMAGENT-02053",     "요청된 리소스 및 작업에 적용되는 정책 규칙 또는 도메인에 대해 정의된 인증 체계가 없습니다."},
				      {"OAMAGENT-02054",     "AccessGate에서 Access Server에 접속할 수 없습니다."},
				      {"OAMAGENT-02055",     "ID {0}의 AccessGate가 Access Server와 통신을 실패했습니다. 자세한 내용은 로그 파일을 참조하십시오."},
				      {"OAMAGENT-02056",     "인증 체계의 validate_password 플러그인에 필수 매개변수가 누락되었습니다."},
				      {"OAMAGENT-02057",     "요청된 리소스를 포함하는 정책 도메인을 정책 데이터베이스에서 찾을 수 없습니다. 해당하는 디렉토리 서비스가 작동 중인지 확인하십시오."},
				      {"OAMAGENT-02058",     "인증 체계 {0}의 선택 필터 플러그인에 부적합한 선택 필터가 있습니다."},
				      {"OAMAGENT-02059",     "{0} 리소스 isProtected() 호출에 대한 요청 매개변수가 필요합니다."},
				      {"OAMAGENT-02060",     "리소스가 널이거나 누락되었습니다. "},
				      {"OAMAGENT-02061",     "리소스에 대한 사용자의 액세스가 거부되었습니다."},
				      {"OAMAGENT-02062",     "Access Server에서 예외 사항이 발생했습니다."},
				      {"OAMAGENT-02063",     "사용자 프로파일에 대한 인증서 매핑을 실패했습니다. Access Server에서 사용자 디렉토리에 접속할 수 없거나 인증 체계의 credential_mapping 플러그인에 부적합한 obMappingFilter 매개변수가 있을 수 있습니다."},
				      {"OAMAGENT-02064",     "사용자의 인증 레벨이 요청된 리소스에 부족합니다."},
				      {"OAMAGENT-02065",     "제공된 호스트/IP {0}이(가) 부적합합니다."},
				      {"OAMAGENT-02066",     "{0} 파일의 구성 읽기/쓰기를 실패했습니다."},
				      {"OAMAGENT-02067",     "기본 OAM 서버 항목을 찾을 수 없습니다."},
				      {"OAMAGENT-02068",     "{0}이(가) 부적합한 값을 포함합니다."},
				      {"OAMAGENT-02069",     "구성 파일 {0}이(가) 존재하지 않습니다."},
				      {"OAMAGENT-02070",     "예외 사항이 없습니다."},
				      {"OAMAGENT-02071",     "알 수 없는 예외 사항입니다."},
				      {"OAMAGENT-02072",     "{0} 작업 수행을 실패했습니다."},
				      {"OAMAGENT-02073",     "내부 오류입니다."},
				      {"OAMAGENT-02074",     "객체가 동일한 AccessClient 인스턴스와 연관되지 않았습니다."},
				      {"OAMAGENT-02075",     "기본 AccessClient가 이미 초기화되었습니다."},
				      {"OAMAGENT-02076",     "클라이언트 호환성 모드는 지원되지 않습니다."},
				      {"OAMAGENT-02077",     "인증 토큰이 널이거나 부적합합니다."},
				      {"OAMAGENT-02078",     "인증 토큰이 만료되었습니다."},
				      {"OAMAGENT-02079",     "사용자 세션이 만료되었습니다."},
				      {"OAMAGENT-02080",     "서버 응답에서 세션 ID를 찾을 수 없습니다."},
				      {"OAMAGENT-02081",     "JPS 구성 오류로 인해 또는 전자 지갑 파일이 존재하지 않거나 에이전트 키를 포함하지 않으므로 에이전트 키 항목을 찾을 수 없습니다."},
				      {"OAMAGENT-02082",     "전자 지갑에서 키를 읽는 중 JPS 작업을 실패했습니다."},
				      {"OAMAGENT-02083",     "대상 리소스 검사를 실패했습니다."},
				      {"OAMAGENT-02084",     "사용자 ID 검증이 부적합합니다."},
				      {"OAMAGENT-02085",     "토큰 발행 정책 검사를 실패했습니다."},
				      {"OAMAGENT-02086",     "필요한 부트스트랩 구성이 제공되지 않았습니다."},
				      {"OAMAGENT-02087",     "불완전한 OAM 서버 정보가 제공됨 {0}."},
				      {"OAMAGENT-02088",     "인증서 세부 정보가 누락되었습니다."}
				      
  };
}
