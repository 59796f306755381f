/*
 * Connects a plain TCP socket to a server at construction, then exchanges length-prefixed messages
 * with it. On the first send it runs a five-byte NMP version handshake, and it may then swap its
 * streams for a TLS session through negotiateSTS. Every later send or read uses whichever data
 * streams are current: the plain socket streams at first, and the TLS streams once adoptStreams
 * has run. In "simple" transport mode, the TLS handshake is followed by a challenge-response
 * exchange. That exchange uses MD5 digests of a padded global pass phrase, the TLS session ID and
 * the master secret, and its outcome decides the result of negotiateSTS. Options set before
 * connect control the connect and read timeouts and the NAP version that is advertised.
 */
package oracle.security.am.common.nap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import oracle.security.am.common.exceptions.NAPException;
import oracle.security.am.common.nap.constants.ObNapConstants;
import oracle.security.am.common.nap.util.NAPLogger;

/**
 * Message channel that provides sending and receiving of data
 * between the client and the Access Server.
 */
public class ObMessageChannelImpl
{

  /**
   * Method getServerIP
   * @return String
   */
  public String getServerIP()
  {
    return m_serverIp;
  }

  /**
   * Method getServerPort
   * @return int
   */
  public int getServerPort()
  {
    return m_serverPort;
  }

  /**
   * Method getTimestamp
   * @return long
   */
  public long getTimestamp()
  {
    return m_timeStamp;
  }

  /**
   * Only UNDEF and NMP_8_0 are ever assigned here. UNDEF remains while no handshake has run, or
   * after a reply that lacked the NMP label, so the handshake is retried on the next send.
   */
  private enum NMP_proto {
    UNDEF, NMP_4_0, NMP_4_6, NMP_8_0
  };

  /**
   *  NMP Handshake successful state parameter
   */
  private enum NMP_INIT_STATUS {
    /**
     * Only FAILED_SOCKERROR stops sendMessage. The other non-success states still let the message
     * be written.
     */
    UNINITIALIZED, SUCCESSFUL, FAILED_SOCKERROR, SUCCESSFUL_NMP_VERSION_MISMATCH
  };

  /**
   * Set once in the constructor and never changed, so connect and the TLS socket wrap always
   * target the same host and port.
   */
  private int m_serverPort;

  /**
   * Records when the channel was constructed, in milliseconds since the epoch.
   */
  private long m_timeStamp;

  private String m_serverIp;

  private Socket m_socket = null;
  /**
   * Stays null until the constructor's connect succeeds, and stays unchanged if NMPinitialize
   * throws.
   */
  private NMP_INIT_STATUS m_isInitialized;
  private NMP_proto _proto_version = NMP_proto.UNDEF;
  /**
   * Its version number is sent as the current version in the NMP handshake, and it is also the
   * bound checked against the peer's oldest version. setOptions may replace it.
   */
  protected ObNapConstants.NAPVersion m_napVersion = ObNapConstants.DEFAULT_CURRENT_VERSION;
  /**
   * Sent as the oldest supported version. The handshake fails with a version mismatch when the
   * peer's current version is below it.
   */
  private final int NMP_OLDEST_VERSION = 1;

  private final String NMP_LABEL = "NMP";

  private DataInputStream dataInputStream = null;
  private DataOutputStream dataOutputStream = null;
  /**
   * Read timeout in milliseconds, applied to the socket in connect. setOptions may replace it
   * before the connection is made.
   */
  private int SO_TIMEOUT = 60000;
  /**
   * Connect timeout in milliseconds. Zero makes Socket.connect wait with no limit.
   */
  private int connectionTimeout = 0;
  private int SO_LINGER = 0;
  private String tabs = "\t\t\t\t\t";

  /**
   * Any value other than "IbmX509" or "SunX509" makes doSSLHandShake use the JRE default key and
   * trust manager algorithms.
   */
  protected String  providerName = "BasedOnJRE";

  private static final Logger logger = NAPLogger.getLogger();
  private static String REGULAR_EXPR = " uc=[^ ]*";
  private static String MASKED_CREDS = " uc=*****";
  private static final String CLASS_NAME = "ObMessageChannelImpl";

  /**
   * Constructor for ObMessageChannelImpl.
   * @param serverPort int
   * @param serverIp String
   * @param debug boolean
   * @throws NAPException
   */
  public ObMessageChannelImpl( int serverPort, String serverIp, boolean debug )
    throws NAPException
  {
    m_serverIp = serverIp;
    m_serverPort = serverPort;
    // Connecting here means a constructor that returns without an exception already holds an open
    // socket. The NMP handshake is left for the first send.
    m_timeStamp = System.currentTimeMillis();
    if (!connect()){
      throw new NAPException("Unable to connect to Access Server");
    }
    //  NMP initialization happens on the first send
    m_isInitialized = NMP_INIT_STATUS.UNINITIALIZED;

  }

  /**
   * Constructor for ObMessageChannelImpl.
   * @param serverPort int
   * @param serverIp String
   * @param debug boolean
   * @param options HashMap<String,String>
   * @throws NAPException
   */
  public ObMessageChannelImpl( int serverPort, String serverIp, boolean debug, HashMap<String,String> options )
          throws NAPException
  {
    m_serverIp = serverIp;
    m_serverPort = serverPort;
    m_timeStamp = System.currentTimeMillis();
    // Options are applied before connect so that the connect and read timeouts they set are in
    // effect when the socket is opened.
    setOptions(options);
    if (!connect()){
      throw new NAPException("Unable to connect to Access Server");
    }
    //  NMP initialization happens on the first send
    m_isInitialized = NMP_INIT_STATUS.UNINITIALIZED;

  }

  /**
   * Constructor for ObMessageChannelImpl.
   * @param serverPort int
   * @param serverIp String
   * @param debug boolean
   * @param providerName String
   * @throws NAPException
   */
  public ObMessageChannelImpl( int serverPort, String serverIp, boolean debug, String providerName )
    throws NAPException
  {
    m_serverIp = serverIp;
    m_serverPort = serverPort;
    m_timeStamp = System.currentTimeMillis();
    // This name is only read later, when doSSLHandShake picks the key and trust manager
    // algorithms.
    this.providerName = providerName;
    logger.finer("JSSE Provider: " + providerName);
    if (!connect()){
      throw new NAPException("Unable to connect to Access Server");
    }
    //  NMP initialization happens on the first send
    m_isInitialized = NMP_INIT_STATUS.UNINITIALIZED;

  }
  /**
   * Constructor for ObMessageChannelImpl.
   * @param serverPort int
   * @param serverIp String
   * @param debug boolean
   * @param providerName String
   * @param options HashMap<String,String>
   * @throws NAPException
   */
  public ObMessageChannelImpl( int serverPort, String serverIp, boolean debug, String providerName, HashMap<String,String> options )
          throws NAPException
  {
    m_serverIp = serverIp;
    m_serverPort = serverPort;
    m_timeStamp = System.currentTimeMillis();
    this.providerName = providerName;
    logger.finer("JSSE Provider: " + providerName);
    setOptions(options);
    if (!connect()){
      throw new NAPException("Unable to connect to Access Server");
    }
    //  NMP initialization happens on the first send
    m_isInitialized = NMP_INIT_STATUS.UNINITIALIZED;

  }
  /**
   * @param strValue value to check
   * @return true if the value parses as an int
   */
  private boolean isValidInteger(String strValue) {
    try
    {
        // For example, "30000" passes, while "30s" fails, and so does a number beyond the int
        // range.
        Integer.parseInt(strValue);
    } catch( NumberFormatException e)
    {
        return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }

  /**
   * Method connect.
   * @return boolean
   * @throws NAPException
   */
  private boolean connect()
      throws NAPException
  {
    InputStream inStream;
    OutputStream outStream;
    try
    {
      // Name resolution can block and can throw UnknownHostException. As an IOException, that
      // exception becomes the NAPException below.
      InetAddress inetAddress = InetAddress.getByName(m_serverIp);
      SocketAddress sockaddr = new InetSocketAddress(inetAddress, m_serverPort);
      m_socket = new Socket();
      // A connectionTimeout of 0 waits without limit; a positive value throws
      // SocketTimeoutException once that many milliseconds pass.
      m_socket.connect(sockaddr, connectionTimeout);
      // Later blocking reads, including readInt in readMessage, throw SocketTimeoutException after
      // SO_TIMEOUT milliseconds with no data.
      m_socket.setSoTimeout(SO_TIMEOUT);
      m_socket.setKeepAlive(true);
      // Passing false turns lingering off, so the SO_LINGER value is ignored.
      m_socket.setSoLinger(false, SO_LINGER);

      if (m_socket.isConnected())
      {
        inStream = m_socket.getInputStream();
        outStream =  m_socket.getOutputStream();
        // These wrappers stay in use until adoptStreams swaps in the TLS streams.
        dataInputStream = new DataInputStream(inStream);
        dataOutputStream = new DataOutputStream(outStream);
      }
      else{
        return false;
      }
    }
    catch (IOException ex)
    {
      throw new NAPException("Exception in connecting to server. " + ex.getMessage());
    }
    return true;

  }

  /**
   * Method NMPinitialize.
   * @return boolean
   */
  public boolean NMPinitialize()
  {
    int init_length = 5;
    String o_init_message;
    boolean retVal = false;
    int peer_current;
    int peer_oldest;
    byte[] response = new byte[init_length];

    try
    {
      // For example, if getVersion returned 4, the string would be "NMP41". It is five bytes only
      // while the version is a single digit.
      o_init_message = NMP_LABEL + m_napVersion.getVersion() + NMP_OLDEST_VERSION;
      byte[] initByteArray = o_init_message.getBytes(ObNapConstants.UTF8);
      // version digits are sent as raw byte values, not ASCII
      for (int i = 0; i < initByteArray.length; i++) {
       // Only the ASCII digits '0' to '9' are changed. In the example, "NMP41" goes out as
       // 'N','M','P' followed by the raw bytes 4 and 1, while the label letters stay as they are.
       if (initByteArray[i] >= 0x30 && initByteArray[i] <= 0x39) {
         initByteArray[i] = (byte) (initByteArray[i] - 0x30);
       }
      }
      dataOutputStream.write(initByteArray);
      dataOutputStream.flush();
      // A single read may return fewer than five bytes even when the peer sent them all, and this
      // check treats that as a socket failure.
      int no_of_bytes_read = dataInputStream.read(response, 0, init_length);
      if (no_of_bytes_read < init_length){
        logger.severe("Error in reading NMP initialisation message");
        m_isInitialized = NMP_INIT_STATUS.FAILED_SOCKERROR;
        return false;
      }
      String responseString = new String(response, 0, 3, ObNapConstants.UTF8);
      if (responseString.equals(NMP_LABEL))
      {
        // The version is set before the checks below, so even a mismatch keeps sendMessage from
        // retrying the handshake.
        _proto_version = NMP_proto.NMP_8_0;
        // Bytes 3 and 4 are taken as the peer's current and oldest versions. They are signed, so
        // values above 127 appear as negative numbers.
        peer_current = response[3];
        peer_oldest = response[4];
        // If the peer cannot talk a version as old as ours, the state goes back to UNINITIALIZED.
        // sendMessage still goes on to write its message in that case.
        if (peer_oldest > m_napVersion.getVersion()) {
          logger.severe("NMP Version mismatch");
          retVal = false;
          m_isInitialized = NMP_INIT_STATUS.UNINITIALIZED;
          return retVal;
        }
        else if(NMP_OLDEST_VERSION > peer_current){
          logger.severe("NMP Version mismatch");
          retVal = false;
          m_isInitialized = NMP_INIT_STATUS.SUCCESSFUL_NMP_VERSION_MISMATCH;
          return retVal;
        }
        else {
          retVal = true;
          m_isInitialized = NMP_INIT_STATUS.SUCCESSFUL;
          return retVal;
        }
      }
      else {
        logger.severe("NMP Version mismatch");
        retVal = false;
        m_isInitialized = NMP_INIT_STATUS.SUCCESSFUL_NMP_VERSION_MISMATCH;
        return retVal;
      }

    }
    catch (Exception ex)
    {
      logger.severe(ex.toString());
      // m_isInitialized is left unchanged here, so a following send does not treat this as
      // FAILED_SOCKERROR.
      return false;
    }

  }


  /**
   * Method writeObMessage.
   * @param obmes ObMessage
   * @param NMPOpcode int
   ************************************************************************************************************************************
   * HOW TO SEND MESSAGE IN BLOCKING OUTPUT STREAM
   ************************************************************************************************************************************
   * MessageLength(4 bytes) + SeqNo(4 bytes) + NMP OpCode(1 byte) + application OpCode(1 byte) + ActualMessageBody
   * SeqNo is the sequence number of the message.
   * OpCode is the operation code of the business action.
   * MessageLength is the total length of this message (which starts from messageLength to actual body).
   ************************************************************************************************************************************
   *
   */
  public void writeObMessage(ObMessage obmes, int NMPOpcode) throws IOException
  {
    String value1 = obmes.GetString();
    int sequenceno =  obmes.GetSequenceNumber();
    int applicationopcode = obmes.GetOpCode();
    // writeBytes keeps only the low 8 bits of each char, so each opcode goes out as one byte. For
    // example, 257 goes out as 1.
    char charnmpopcode = (char)NMPOpcode;
    char charapplicationopcode = (char) applicationopcode;
    char[] opcodes = {charnmpopcode ,charapplicationopcode};
    String opcodeString = new String(opcodes);
    // The 8 covers the length and sequence fields, and 2 covers the opcodes. A 3-byte UTF-8 body
    // such as "a=b" therefore gives 13, and the count includes the length field itself.
    int messagelength = (8 +  opcodeString.length() + value1.getBytes(ObNapConstants.UTF8).length);
    dataOutputStream.writeInt(messagelength);
    dataOutputStream.writeInt(sequenceno);
    dataOutputStream.writeBytes(opcodeString);

    dataOutputStream.write(value1.getBytes(Charset.forName(ObNapConstants.UTF8)));
    dataOutputStream.flush();
    if(logger.isLoggable(Level.FINE)){
    String logMessage = "Message sent to Server: ";
     // Only these two authentication opcodes have their uc= value masked. Other messages are
     // logged as their toString output, without the prefix.
     if((obmes.GetOpCode() == ObMsgOpCodes.kAuthenticateWAudit || obmes.GetOpCode() == ObMsgOpCodes.kDCCAuthenticate)) {
       logMessage = logMessage + (maskAuthenticationCredentials(obmes.toString()));
	}
      else
       logMessage = obmes.toString();
     logger.fine(logMessage);
    }
  }


  /**
   * Method sendMessage.
   * @param obmes ObMessage
   * @param NMPOpcode int
   * @return boolean
   */
  public boolean sendMessage(ObMessage obmes, int NMPOpcode)
  {
    try
    {
      // The handshake runs before the first write, and again on each later send for as long as the
      // peer's reply lacks the NMP label.
      if (_proto_version == NMP_proto.UNDEF) {
        NMPinitialize();
        if (m_isInitialized == NMP_INIT_STATUS.FAILED_SOCKERROR) {
          logger.severe("Unable to send message as NMP initialization failed");
          return false;
        }
      }
      writeObMessage(obmes, NMPOpcode);
    }
    catch (Exception ex)
    {
      logger.severe(ex.toString());
      return false;
    }

    return true;
  }


  /**
   * Method sendMessage.
   * @param obmes ObMessage
   * @return boolean
   */
  public boolean sendMessage( ObMessage obmes )
  {
    try
    {

      if (_proto_version == NMP_proto.UNDEF) {
        NMPinitialize();
        if (m_isInitialized == NMP_INIT_STATUS.FAILED_SOCKERROR) {
          logger.severe("Unable to send message as NMP init failed");
          return false;
        }
      }
      // This overload always sends NMP opcode 0.
      writeObMessage(obmes,0);
    }
    catch (Exception ex)
    {
      logger.severe(ex.toString());
      return false;
    }

    return true;
  }


  /**
   * It parses a whole frame held in memory. The length and sequence number are read big-endian
   * from offsets 0 and 4, and the two opcodes from offsets 8 and 9. Bytes from 10 up to length
   * form the UTF-8 body, and the body is null when length is 10 or less.
   */
  private ObMessage readObMessage(byte[] dataRead, int length) throws IOException
  {
    ObMessage obmsg;
    byte[] dataLength = new byte[4];
    for (int i = 0; i < 3; i++) {
      dataLength[i] = dataRead[i];
    }
    int messageLength =  byteArrayToInt(dataRead, 0);
    int sequenceno =  byteArrayToInt(dataRead, 4);

    // read NMP opcode
    int nmp_opcode = (int)dataRead[8];

    // read application opcode
    int opcode = (int)dataRead[9];

    String messageString = null;
    if (length > 10) {
      //get the message string
       messageString = new String(dataRead, 10, length - 10, ObNapConstants.UTF8);
    }
    // return the new ObMessage
    obmsg = new ObMessage((short)opcode);
    obmsg.SetSequenceNumber(sequenceno);
    obmsg.SetVals(messageString);
    return obmsg;
  }

  /**
   * Method readMessage.
   * @return ObMessage
   */
  public ObMessage readMessage()
  {
    final String METHOD_NAME = "readMessage";
    try
    {

      ObMessage reply = null;
      //read the messagelength
      int receivedlength = dataInputStream.readInt();
      //read the sequence number
      int sequenceno  = dataInputStream.readInt();
      //read the NMP Opcode
      byte nmpopcode = dataInputStream.readByte();
      //read the application opcode
      byte applicationOpCode = dataInputStream.readByte();
      int noOfBytesRead = 10;
      // The length field counts the 10 header bytes, so a frame of 13 leaves 3 body bytes. A
      // length below 10 makes the array size negative; the resulting exception is caught below and
      // the method returns null.
      int messageLength = receivedlength - noOfBytesRead ;
      byte[] dataRead = new byte[messageLength];
      // readFully blocks until the whole body has arrived. If the stream ends early it throws
      // EOFException, which also leads to a null result.
      dataInputStream.readFully(dataRead, 0, messageLength);
      ByteBuffer bf = ByteBuffer.wrap(dataRead);
      Charset charset = Charset.forName("UTF-8");
      CharsetDecoder decoder = charset.newDecoder();
      // Invalid UTF-8 in the body becomes replacement characters instead of causing a decoding
      // error.
      decoder.onMalformedInput(CodingErrorAction.REPLACE);
      decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
      CharBuffer cb = decoder.decode(bf);
      String messageString  = cb.toString();
      reply = new ObMessage((short)applicationOpCode);
      reply.SetSequenceNumber(sequenceno);
      reply.SetVals(messageString);
      if (logger.isLoggable(Level.FINER)) {
        String message = "Message received from server. Length: {0}, Message: {1}";
        String msgToLog = reply.toString();
        // Replies to the config-info opcode have their impersonation credentials masked before
        // they are logged. The logged length is the body length, without the header.
        if(reply.GetOpCode() == ObMsgOpCodes.kGetConfigInfo)
          msgToLog = maskImpersonationCredentials(msgToLog);
        Object[] params = {messageLength, msgToLog};
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, message, params);
      }
      return reply;
    }
    catch (Exception ex)
    {
      logger.severe(ex.toString());
    }
    // Callers must handle null, because every failure, including a read timeout, ends here.
    return null;
  }


  /**
   * Method isConnected.
   * @return boolean
   */
  public boolean isConnected()
  {
    // All three checks use the socket's local state, so a peer that has closed its end is not
    // detected here.
    return m_socket.isConnected() && !m_socket.isInputShutdown() && !m_socket.isOutputShutdown();
  }

  /**
   * Method negotiateSTS.
   * @param mode int
   * @param trustStorePath String
   * @param keyStorePath String
   * @param keyStorePassPhrase char[]
   * @param globalPassPhrase char[]
   * @return boolean
   * @throws NAPException
   */
  public boolean negotiateSTS(int mode, String trustStorePath, String keyStorePath, char[] keyStorePassPhrase, char[] globalPassPhrase)
  throws NAPException
  {
    // The transport mode is negotiated first and the stores are loaded afterwards, so an "open"
    // reply never touches the store files.
    ObMessage stsReply = getPeerSTS( mode );
    return(handleSTSmessage(stsReply, trustStorePath, keyStorePath, keyStorePassPhrase, globalPassPhrase));
  }

  /**
   * Method negotiateSTS.
   * @param mode int
   * @param trustStore KeyStore
   * @param keyStore KeyStore
   * @param keyStorePassPhrase char[]
   * @param globalPassPhrase char[]
   * @return boolean
   * @throws NAPException
   */
  public boolean negotiateSTS(int mode, KeyStore trustStore, KeyStore keyStore, char[] keyStorePassPhrase, char[] globalPassPhrase)
    throws NAPException
  {
    ObMessage stsReply = getPeerSTS( mode );
    return(handleSTSmessage(stsReply, trustStore, keyStore, keyStorePassPhrase, globalPassPhrase));

  }

  /**
   * Method getPeerSTS.
   * @param mode int
   * @return ObMessage
   * @throws NAPException if the server's reply cannot be read
   */
  private ObMessage getPeerSTS(int mode)
    throws NAPException
  {
    // Mode 1 maps to "open", 2 to "simple" and 3 to "cert". Any other mode sends the message
    // without an sts value.
    ObMessage msg =  new ObMessage((short)0);

    switch ( mode )
    {
    case 1:
    msg.SetValAlias("sts", "open");
    break;
    case 2:
      msg.SetValAlias("sts", "simple");
      break;
    case 3:
      msg.SetValAlias("sts", "cert");
      break;
    }

    //send the requested transport security mode to the server
    sendMessage( msg, 1 );

    ObMessage stsReply = readMessage();
    if (stsReply == null) {
      throw new NAPException("No transport security reply from Access Server");
    }
    return(stsReply);
  }

  /**
   * shutdown-close connection with server
   * @throws Exception
   */
  public void shutdown() throws Exception
  {
    // If both closes fail, the output stream's exception replaces the input stream's and is the
    // one thrown. After TLS has been set up, these are the TLS socket's streams.
    Exception ex = null;

    if (dataInputStream != null)
    {
      try
      {
        dataInputStream.close();
      }
      catch (IOException e)
      {
        ex = new Exception(e);
      }
    }

    if (dataOutputStream != null)
    {
      try
      {
        dataOutputStream.close();
      }
      catch (IOException e1)
      {
        ex = new Exception(e1);
      }
    }

    if (ex != null)
      throw ex;

  }


  /**
   * Method handleSTSmessage.
   * @param mes ObMessage
   * @param trustStore KeyStore
   * @param certStore KeyStore
   * @param certStorePassPhrase char[]
   * @param globalPassPhrase char[]
   * @return boolean
   * @throws NAPException
   */
  private boolean handleSTSmessage(ObMessage mes, KeyStore trustStore, KeyStore certStore, char[] certStorePassPhrase, char[] globalPassPhrase)
    throws NAPException
  {

    return(doSSLHandShake(mes,  trustStore,  certStore,  certStorePassPhrase, globalPassPhrase));

  }
  /**
   * Method handleSTSmessage
   * @param mes ObMessage
   * @param trust String
   * @param keyst String
   * @param certStorePassPhrase char[]
   * @param globalPassPhrase char[]
   * @return boolean
   * @throws NAPException
   */
  private boolean handleSTSmessage(ObMessage mes, String trust, String keyst, char[] certStorePassPhrase, char[] globalPassPhrase)
  throws NAPException
  {

    KeyStore trustStore;
    KeyStore certStore;
    try
    {
      // An "open" reply skips loading the stores and doSSLHandShake altogether.
      if (mes.GetVal("sts").equals("open"))
      {
        return true;
      }
     trustStore = KeyStore.getInstance("JKS");
     // The trust store is loaded without a password, while the key store below needs
     // certStorePassPhrase.
     trustStore.load(new FileInputStream(trust), null);
     certStore = KeyStore.getInstance("JKS");
     certStore.load(new FileInputStream(keyst), certStorePassPhrase);
    }
    catch (NoSuchAlgorithmException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }
    catch (CertificateException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    } catch (KeyStoreException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    } catch (IOException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }
    catch (IllegalArgumentException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }

    return(doSSLHandShake(mes,  trustStore,  certStore,  certStorePassPhrase, globalPassPhrase));

  }

  /**
   * Method doSSLHandShake.
   * @param mes ObMessage
   * @param trustStore KeyStore
   * @param certStore KeyStore
   * @param certStorePassPhrase char[]
   * @param gpp char[]
   * @return boolean
   * @throws NAPException
   */
  private boolean doSSLHandShake(ObMessage mes, KeyStore trustStore, KeyStore certStore, char[] certStorePassPhrase, char[] gpp)
  throws NAPException
  {
    try
    {
     boolean status =false;
     // An "open" reply returns true without a TLS handshake. Any sts value other than open, simple
     // or cert leaves the result false.
     if (mes.GetVal("sts").equals("open")) {
        status = true;
     }
      if ( mes.GetVal( "sts" ).equals( "simple" ) ||
           mes.GetVal( "sts" ).equals( "cert" ) )
      {
        SSLSocket sslSocket = null;
        SSLSocketFactory factory = null;
        SSLContext ctx = SSLContext.getInstance("TLS");

        KeyManagerFactory kmf = null;
        TrustManagerFactory tmf = null;
        if(providerName.equals("IbmX509")){
            kmf = KeyManagerFactory.getInstance("IbmX509");
            tmf = TrustManagerFactory.getInstance("IbmX509");
        }
        else if(providerName.equals("SunX509")) {
          kmf = KeyManagerFactory.getInstance("SunX509");
          // Only this branch names an explicit provider, so it throws NoSuchProviderException
          // where the SunJSSE provider is absent.
          tmf = TrustManagerFactory.getInstance("SunX509", "SunJSSE");
        }
        else{
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
        }
        kmf.init( certStore, certStorePassPhrase );
        tmf.init( trustStore );
        ctx.init( kmf.getKeyManagers(), tmf.getTrustManagers(), null );
        factory = ctx.getSocketFactory();
        // The TLS socket is layered over the connected socket, and true makes closing the TLS
        // socket close that socket too.
        sslSocket = (SSLSocket)factory.createSocket( m_socket, m_socket.getInetAddress().getHostAddress(), m_socket.getPort(), true );
        sslSocket.setUseClientMode( true );
        String[]    pro = { "TLSv1.2", "TLSv1.1", "TLSv1" };
        sslSocket.setEnabledProtocols( pro );
        sslSocket.startHandshake();
        InputStream  ssin = sslSocket.getInputStream();
        OutputStream ssout = sslSocket.getOutputStream();
        DataInputStream ssinstr = new DataInputStream( ssin );
        DataOutputStream ssoutstr = new DataOutputStream( ssout );
        // replace the I/O streams
        adoptStreams( new DataInputStream( sslSocket.getInputStream() ), new DataOutputStream( sslSocket.getOutputStream() ) );
        if (mes.GetVal("sts").equals("simple"))
        {
          byte[] challenge = new byte[32];
          // The server sends a 32-byte challenge once the TLS session is established.
          dataInputStream.read(challenge, 0, 32);
          encode(challenge);
          String nmyx = new String(challenge, 0, 32, ObNapConstants.UTF8);
          StringBuffer mgpp = new StringBuffer();
          mgpp.append(gpp);
          // pad the global pass phrase with NULs up to 1024 characters
          for (int h=gpp.length+1;h<=1024;h++) {
            mgpp.append('\0');
          }
          MessageDigest m = MessageDigest.getInstance("MD5");
          m.reset();
          m.update( mgpp.toString().getBytes( ObNapConstants.UTF8 ) );
          // MD5 gives 16 bytes, which are used again in the second digest below.
          byte[] digestbytes12 = m.digest( );
          m.reset();
          String mfd1  = new String(digestbytes12, 0, 16, ObNapConstants.UTF8);
          SSLSession sslsession = sslSocket.getSession();
          byte[] sessionId = sslsession.getId();
          // The session ID is written as two hex characters per byte and then upper-cased, so a
          // 32-byte ID gives 64 characters.
          String e = encode(sessionId);
           String encoded_session_id = e.toUpperCase();
           String encodedMSK= null;
           String  e1 = null;
           ObMessageChannelState mcs = new ObMessageChannelState (ObMessageChannelState.ChannelRole.CLIENT);
           byte[] master_secret_key = mcs.getSSLMasterSecretKey(sslsession);
           encodedMSK = new String(master_secret_key);
           // The pieces must fit in 220 bytes: 32 challenge bytes, 16 digest bytes, the session ID
           // hex and the master secret. For example, 32 + 16 + 64 + 48 = 160. A larger total
           // throws ArrayIndexOutOfBoundsException, which is not in the catch list.
           byte[] outtosend =  new byte[220];
           int j = 0;
           for (int i = 0; i < challenge.length; i++) {
             outtosend[j++] = challenge[i];
           }
           for(int i = 0; i < digestbytes12.length; i++) {
             outtosend[j++] = digestbytes12[i];
           }
           byte[] t = encoded_session_id.getBytes(ObNapConstants.UTF8);
           for(int i = 0; i < t.length; i++) {
             outtosend[j++] = t[i];
           }
           for(int i = 0; i < master_secret_key.length; i++){
             outtosend[j++] = master_secret_key[i];
           }
          m.update(outtosend, 0, j);
          byte[] digestbytes1 = m.digest();
          m.reset();
          String digest11 = new BigInteger( 1, digestbytes1 ).toString(16);
          digest11.toUpperCase();
          // This sends the digest as 32 lowercase hex characters, the same form the server's final
          // reply is compared against.
          String myt = encode(digestbytes1);
          dataOutputStream.write(myt.getBytes(ObNapConstants.UTF8));
          dataOutputStream.flush();
          //Now generate a 32 byte random challenge and a 4 byte timestamp
          SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
          byte[] mych = new byte[32];
          Date dt = new Date();
          // seconds since the epoch, little endian
          long date = dt.getTime() / 1000;
          byte[]   b = new byte[4];
          b[0]   = ( byte ) ( ( date ) &0xff );
          b[1]   = ( byte ) ( ( date >> 8 ) &0xff );
          b[2]   = ( byte ) ( ( date >> 16 ) &0xff );
          b[3]   = ( byte ) ( ( date >> 24 ) &0xff );
          random.nextBytes(mych);
          byte[] finalmych = new byte[36];
          int k = 0;
          for(k = 0; k < 32; k++) {
            finalmych[k] = mych[k];
          }
          for (int kk = 0; kk < b.length; kk++) {
            finalmych[k++] = b[kk];
          }
          // The 36 bytes are the 32 random bytes followed by the 4 timestamp bytes. Only their MD5
          // is sent, as 32 hex characters.
          m.update(finalmych, 0, 36);
          byte[] ch1 = m.digest();
          m.reset();
          String chst = encode(ch1);
          byte[] chsta = chst.getBytes(ObNapConstants.UTF8);
          dataOutputStream.write(chsta);
          dataOutputStream.flush();

          //read the final response
          byte[] servresp = new byte[32];
          int bytesRead = 0;
          int totalRead = 0;
          // The loop repeats reads until all 32 bytes arrive. If the stream ends first, the bytes
          // not yet filled stay zero.
          while (totalRead < 32)
          {
            bytesRead = dataInputStream.read( servresp, totalRead, 32 - totalRead);
            if (bytesRead < 0)
            {
              break;
            }
            totalRead += bytesRead;
          }
          nmyx = new String(servresp, 0, 32, ObNapConstants.UTF8);
          String clchs = new String(mych, 0, 32, ObNapConstants.UTF8);
          byte[] outtorecv =  new byte[220];
          j = 0;
          // The expected reply is the MD5 of the hex string the client sent, the pass-phrase
          // digest and the session ID hex, followed by the master secret. The master secret goes
          // through a String and back, so its bytes are those of its UTF-8 re-encoding.
          for (int i = 0; i < chsta.length; i++) {
             outtorecv[j++] = chsta[i];
          }
          for (int i = 0; i < digestbytes12.length; i++) {
             outtorecv[j++] = digestbytes12[i];
          }

          t = encoded_session_id.getBytes(ObNapConstants.UTF8);
          for (int i = 0; i < t.length; i++) {
             outtorecv[j++] = t[i];
          }
          t = encodedMSK.getBytes(ObNapConstants.UTF8);
          for (int i = 0; i < t.length; i++) {
             outtorecv[j++] = t[i];
          }
          m.update(outtorecv, 0, j);
         digestbytes1 = m.digest();
         m.reset();
         myt = encode(digestbytes1);
          // This compares two lowercase hex strings, so a server reply in uppercase hex would not
          // match.
          if (nmyx.equals(myt)) {
            status = true;
          }
          else
          {
            status = false;
          }
        }
       if ( mes.GetVal( "sts" ).equals( "cert" ) ) {
       // In "cert" mode the TLS handshake with the loaded key store is the only check, so reaching
       // here returns true.
       status = true;
       }
     }
    return status;
  }
    catch ( NoSuchAlgorithmException ex )
    {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }
    catch ( UnrecoverableKeyException ex )
    {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }
    catch ( KeyStoreException ex )
    {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }
    catch ( NoSuchProviderException ex )
    {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }
    catch ( KeyManagementException ex )
    {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }
    catch (IOException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    } catch (IllegalArgumentException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    } catch (IllegalAccessException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Exception: Please check the certificates.",ex);
    } catch (InvocationTargetException ex) {
      logger.severe("SSL handshake error " + ex.getMessage());
      throw new NAPException("SSL handshake error. Please check the certificates.",ex);
    }

  }

  /**
   * Method encode.
   * @param inBytes byte[]
   * @return String
   */
  public static String encode( byte[] inBytes )
  {
    // Each byte becomes two lowercase hex digits, so {0x0A, 0xFF} gives "0aff". An empty array
    // gives an empty string.
    StringBuffer strbuf = new StringBuffer();
    for ( int i = 0; i < inBytes.length; i++ )
    {
      String    str = Integer.toHexString( inBytes[i] & 0xff );
      if ( str.length() == 1 )
      {
      str = "0" + str;
      }
    strbuf.append( str );
    }
  return strbuf.toString();
 }

  /**
   * Method adoptStreams.
   * @param in DataInputStream
   * @param out DataOutputStream
   */
  private void adoptStreams(DataInputStream in, DataOutputStream out)
  {
    // Both streams are swapped together so that reads and writes always use the same transport.
    dataInputStream = in;
    dataOutputStream = out;
  }


  /**
   * Reads four bytes big-endian starting at offset, so the bytes 00 00 01 02 give 258. The caller
   * must supply at least offset + 4 bytes.
   */
  private static int byteArrayToInt(byte[] b, int offset)
  {
      int value = 0;
      for (int i = 0; i < 4; i++) {
          int shift = (4 - 1 - i) * 8;
          value += (b[i + offset] & 0x000000FF) << shift;
      }
      return value;
  }



  /**
   * Method printMessage.
   * @param obmes ObMessage
   * @param message String
   * @param out OutputStream
   * @param tabs String
   * @throws IOException
   */
  private void printMessage(ObMessage obmes, String message, OutputStream out, String tabs)
      throws IOException
  {
    StringBuffer strbuf = new StringBuffer();
    strbuf.append(tabs);
    strbuf.append("OpCode = ");
    strbuf.append(obmes.GetOpCode());
    strbuf.append(" [");
    strbuf.append(message);
    strbuf.append("]");
    strbuf.append(", SeqNo = ");
    strbuf.append(obmes.GetSequenceNumber());
    strbuf.append("\n");
    // getBytes here uses the platform's default charset, not UTF-8.
    out.write(strbuf.toString().getBytes());

  }

  /**
   * Method printArray.
   * @param inp byte[]
   * @param ii String
   */
  public static void printArray(byte[] inp, String ii)
  {
    final String method = "printArray";
    NAPLogger.logEntry(CLASS_NAME, method);
    // Bits are logged from the most significant down, with a tab after the first four. Each call
    // to finest makes a separate log record, and output only appears at FINEST.
    for (int i = 0; i < inp.length; i++) {
      logger.finest("i:" + i + ")\t");
      for (int j = 8; j > 0; j--) {
        byte m = (byte) (1 << j);
        int    k = ( inp[i] & ( 1 << ( j - 1 ) ) ) != 0 ? 1 : 0;
        logger.finest( (new Integer(k)).toString() );
        if (j == 5) {
          logger.finest("\t");
        }
      }
      logger.finest("\n");
    }
    NAPLogger.logExit(CLASS_NAME, method);
  }


  /**
   * Method toString.
   * @return String
   */
  @Override
  public String toString() {
    return "serverIp: " + m_serverIp + " serverPort: " + m_serverPort;
  }

  /**
   * utility method to mask authentication credentials
   * @param message: String before masking credentials
   * @return String after masking credentials
   */
  public static String maskAuthenticationCredentials(String message)
  {
    // The space before uc= must be present. For example, "a uc=secret b" becomes "a uc=***** b",
    // and only the run up to the next space is replaced.
    return message.replaceAll(REGULAR_EXPR, MASKED_CREDS);

  }

  /**
   * Utility method used to set various options for the connection
   * @param options contains list of options with name/value pair
   */
  private void setOptions(HashMap<String,String> options)
  {
    final String method = "setOptions";
    // Options must not be null, since containsKey is called on them. Values that are missing, not
    // integers or negative leave the current default in place.
    if (options.containsKey("ServerConnTimeout")
            && isValidInteger(options.get("ServerConnTimeout")))
    {
        int timeout = Integer.valueOf(options.get("ServerConnTimeout"));
        // This sets the read timeout. A value of 0 passes the check and makes later reads wait
        // without limit.
        SO_TIMEOUT = timeout < 0 ? SO_TIMEOUT : timeout;
    }
    if (options.containsKey("aaaTimeoutThreshold")
            && isValidInteger(options.get("aaaTimeoutThreshold")))
    {
        int timeout = Integer.valueOf(options.get("aaaTimeoutThreshold"));
        connectionTimeout = timeout < 0 ? connectionTimeout : timeout;
    }

    if (options.containsKey("NAPVersion"))
    {
      try
      {
        ObNapConstants.NAPVersion ver = ObNapConstants.NAPVersion.getValue(options.get("NAPVersion"));
        // A null result from getValue keeps the current version, and an exception is only logged
        // at FINER.
        if (ver != null)
          m_napVersion = ver;
      } catch (Exception e) {
        NAPLogger.log(Level.FINER, CLASS_NAME, method,
                              "Bad formatted NAP version string in options",e);
      }
    }
  }

  /**
   * mask impersonation credential data in the message passed
   */
  public static String maskImpersonationCredentials(String message)
  {
    String expression = "impersonationCredentials[^ ]*";
    String maskedCreds = "impersonationCredentials*****";
    // Everything up to the next space is replaced, so "impersonationCredentials=abc x" becomes
    // "impersonationCredentials***** x", and the '=' is dropped as well.
    return message.replaceAll(expression, maskedCreds);
  }
}
