/*
 * Loads an access client configuration from an XML file through JAXB into a Configuration object,
 * and writes a Configuration back to the same file. On reading, parseXML sorts the root
 * CompoundList's content into simple lists, value lists and named value lists held in instance
 * fields. getServerInfo then resolves the server list members against the named lists, and
 * processConfig maps simple entries and value lists onto Configuration setters. Writing rebuilds a
 * CompoundList from Configuration getters and marshals it over the file. One lazily created
 * JAXBContext serves every read and write, and readCertDetails relies on the mode already set by a
 * read.
 */
package oracle.security.am.asdk.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.security.am.asdk.AccessException;
import oracle.security.am.asdk.config.CompoundList;
import oracle.security.am.asdk.config.NameValPair;
import oracle.security.am.asdk.config.ParamsCtlg;
import oracle.security.am.asdk.config.SimpleList;
import oracle.security.am.asdk.config.ValList;
import oracle.security.am.asdk.config.ValListMember;
import oracle.security.am.asdk.config.ValNameList;
import oracle.security.am.common.nap.constants.ObNapConstants;

public class ConfigXMLHandler {

    /**
     * Source class name passed to entering, exiting and logp so log records name this class.
     */
    private static final String CN = "ConfigXMLHandler";

    /**
     * Created in the constructor and filled in place by a read; replaced by
     * writeConfigurationToFile; consulted by readCertDetails.
     */
    private Configuration m_asdkConfig;
    private String m_xmlFileName;
    /**
     * These three lists are filled by parseXML and only ever added to, so repeated reads on one
     * instance accumulate entries from earlier reads.
     */
    private ArrayList<SimpleList> m_simpleLists;
    private ArrayList<ValList> m_valLists;
    private ArrayList<ValNameList> m_valNameLists;
    /**
     * Filled by getServerInfo with the members of value lists named primary_server_list and
     * secondary_server_list; like the parsed lists, they are never cleared.
     */
    private ArrayList<ValListMember> m_valListPrimaryMembers;
    private ArrayList<ValListMember> m_valListSecondaryMembers;
    /**
     * Starts empty and nothing in this class adds entries, so the getProperty lookups in
     * processConfig see only what this object already holds.
     */
    private Properties m_properties;
    /**
     * Built on first use from the package oracle.security.am.asdk.config and then reused by
     * parseXML, readCertDetails and writeConfigurationToFile.
     */
    private JAXBContext m_jaxbContext;
    private Logger m_logger;
    /**
     * Chooses which version-specific entries configuration2JAXBObject writes; VERSION_4 unless the
     * caller supplies a non-null version.
     */
    private ObNapConstants.NAPVersion m_napVersion;

    /**
     * logObj must not be null because entering is called on it right away. The file path is only
     * stored here; its existence is checked when a read calls getXMLFile.
     */
    public ConfigXMLHandler(String configFilePath, Logger logObj, ObNapConstants.NAPVersion napVersion) throws AccessException {
        final String MN = "ConfigXMLHandler";
        // Every field gets its default first; the constructor arguments then override the logger,
        // the version and the file name.
        m_asdkConfig=null;
		m_xmlFileName=null;
		m_simpleLists = new ArrayList();
		m_valLists = new ArrayList();
		m_valNameLists = new ArrayList();
		m_valListPrimaryMembers = new ArrayList();
		m_valListSecondaryMembers = new ArrayList();
		m_properties = new Properties();
		m_jaxbContext=null;
		m_logger = null;
		m_napVersion = ObNapConstants.NAPVersion.VERSION_4;

		m_logger = logObj;
		m_logger.entering(CN, MN);
		if (napVersion!=null)
			m_napVersion = napVersion;
		// The Configuration gets the effective version, so it and m_napVersion always agree,
		// including when the null-version default applies.
		m_asdkConfig = new Configuration(logObj, m_napVersion);
		m_xmlFileName = configFilePath;
		File xmlF = new File(m_xmlFileName);
		m_logger.logp(Level.FINER, CN, MN, "XML file path : " + configFilePath);
    }
    
    /**
     * The call order matters: parseXML fills the list fields, getServerInfo needs the value and
     * named lists and throws when there are no primary server members, and processConfig consumes
     * what remains. The Configuration made in the constructor is returned, mutated in place.
     */
    public Configuration readConfigurationFromFile() throws AccessException{
    	final String MN = "readConfigurationFromFile";
    	m_logger.entering(CN, MN);
    	// A null or empty path is rejected before any file access, with the path itself as the
    	// message argument.
    	if(m_xmlFileName==null || m_xmlFileName.equals("")) {
        	m_logger.log(Level.SEVERE, "OAMAGENT-02069", m_xmlFileName);
    		throw new AccessException("OAMAGENT-02069", m_xmlFileName);
        }
    	
    	m_logger.logp(Level.FINER, CN, MN, "Parsing ClientXML file");
    	parseXML();
    	getServerInfo();
        processConfig();
        
    	// configToStr dumps the three parsed list fields, not the resulting Configuration.
    	m_logger.logp(Level.FINER, CN, MN, "readPropertyFileFromDir ends"
    			+ " and returns " + configToStr());
    	
    	return m_asdkConfig;
    }
    
    /**
     * Replaces the held configuration with newConfig and overwrites the XML file with its
     * marshalled form. Any JAXB or I/O failure is logged and rethrown as AccessException. Call
     * backupConfigFile first if the old file must be kept.
     */
    public void writeConfigurationToFile(Configuration newConfig) throws AccessException{
    
		final String MN = "writeConfigurationToFile";
    	// The name check runs before entering is logged, so a rejected call leaves no entry
    	// record.
    	if(m_xmlFileName==null || m_xmlFileName.length()==0) {
        	m_logger.log(Level.SEVERE, "OAMAGENT-02069", m_xmlFileName);
    		throw new AccessException("OAMAGENT-02069", m_xmlFileName);
        }
		m_logger.entering(CN, MN);
		// Must precede marshalling because configuration2JAXBObject reads every value from
		// m_asdkConfig.
		m_asdkConfig=newConfig;
		FileWriter filewriter=null;
		try
		{
		
			if ( m_jaxbContext == null)
				m_jaxbContext = JAXBContext.newInstance("oracle.security.am.asdk.config");
		
		    //create marshaller and write to the xml file
			Marshaller m = m_jaxbContext.createMarshaller();
			// FileWriter truncates the file when it opens, before marshalling starts, so a marshal
			// failure can leave the file empty or partly written. It uses the platform default
			// charset.
			filewriter = new FileWriter(m_xmlFileName);
			// Formatted output makes the marshaller write indented, line-broken XML.
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,Boolean.TRUE);
			m.marshal(configuration2JAXBObject(), filewriter);
			
		} catch (JAXBException ex) {
			m_logger.log(Level.SEVERE,"OAMAGENT-02066", m_xmlFileName);
			m_logger.log(Level.SEVERE,"",ex);
			throw new AccessException(ex, "OAMAGENT-02066", m_xmlFileName);
		} catch (FileNotFoundException ex) {
			m_logger.log(Level.SEVERE,"OAMAGENT-02066", m_xmlFileName);
			m_logger.log(Level.SEVERE,"",ex);			
			throw new AccessException (ex, "OAMAGENT-02066", m_xmlFileName);
		} catch (IOException ex) {
			m_logger.log(Level.SEVERE,"OAMAGENT-02066", m_xmlFileName);
			m_logger.log(Level.SEVERE,"",ex);
			throw new AccessException (ex, "OAMAGENT-02066", m_xmlFileName);
		}finally {
			// Any exception thrown from this finally block replaces an AccessException already
			// propagating from the try block. The close failure is wrapped without a message key.
			try {
				if (filewriter != null) {
					filewriter.close();
				}
			} catch (IOException e) {
				throw new AccessException(e);
			}
		}
		m_logger.exiting(CN, MN);	
    } 
    
    /**
     * Copies the configuration file to a sibling named after it with "-bak-" and a timestamp in
     * yyyy.MM.dd.HHmmss form appended. copyFile's result is ignored, so if a backup with that
     * second's name already exists the call returns quietly and copies nothing.
     */
    public void backupConfigFile() throws AccessException {
    	final String MN = "backupConfigFile";

    	// A new SimpleDateFormat is made on each call; the class is not thread-safe, so it is kept
    	// local.
    	String dt =
			new SimpleDateFormat("yyyy.MM.dd.HHmmss").format(new Date());
    	String backupFileName = m_xmlFileName + "-bak-" + dt;
    	
    	m_logger.logp(Level.FINER, CN, MN, "backup " + m_xmlFileName +
    			" to " + backupFileName);
    	
    	copyFile(m_xmlFileName, backupFileName);
    }
    
    /**
     * Read the certificates details from the xml file
     * @param location
     * @throws AccessException
     */
    public void readCertDetails(String location) throws AccessException {
		if (m_asdkConfig != null) {
		     int mode = m_asdkConfig.getMode();
		     if (mode == AccessConstants.SIMPLE_MODE_INT || mode == AccessConstants.CERT_MODE_INT) {
		         String enc_keystore_pswd = null;
		         String enc_globalpass = null;
		         ParamsCtlg parCtlg = null;
		         ValNameList valnmlst = null;
		         String truststore_path = null;
		         String keystore_path = null;
		
		        //in simple mode under the brivavel config directory the stores live in the simple/ subdirectory
		        if(mode == AccessConstants.SIMPLE_MODE_INT && location.endsWith("/brivavel/config/")){
		          truststore_path = location + "simple/" +  "oamclient-truststore.jks";
		          keystore_path = location + "simple/" +"oamclient-keystore.jks";
		        }else{
		          truststore_path = location + "oamclient-truststore.jks";
		          keystore_path = location + "oamclient-keystore.jks";
		        }
		
		        m_asdkConfig.setTrust(truststore_path);
		        m_asdkConfig.setKeystore(keystore_path);
		
		        // password.xml is always read from location itself, never from the simple/
		        // subdirectory.
		        String passwd_path = location + "password.xml";
		        File xmlF = new File(passwd_path);
		        if (!xmlF.exists()) {
		        	m_logger.log(Level.SEVERE, "OAMAGENT-02069", xmlF.toString());
		        	throw new AccessException("OAMAGENT-02069", xmlF.toString());
		        }
		
		        try {
		       	 if (m_jaxbContext == null)
		       		 m_jaxbContext = JAXBContext.newInstance
		       	               ("oracle.security.am.asdk.config");
		          //create unmarshaller and unmarshall the xml file
		          Unmarshaller unmarshaller = m_jaxbContext.createUnmarshaller();
		          // The root element may be either a ParamsCtlg wrapping lists or a bare
		          // ValNameList; both shapes are accepted.
		          Object unmarshalledobject = unmarshaller.unmarshal(xmlF);
		          if( unmarshalledobject instanceof ParamsCtlg){
		            parCtlg = (ParamsCtlg)unmarshalledobject;
		            ArrayList contents = (ArrayList)parCtlg.getContent();
		            // If the catalog holds several ValNameList entries, the last one wins.
		            for(Object list : contents){
		              if( list instanceof ValNameList ){
		                valnmlst = (ValNameList)list;
		              }
		            }
		          }else if( unmarshalledobject instanceof ValNameList ){
		            valnmlst = (ValNameList)unmarshalledobject;
		          }
		
		        } catch (JAXBException ex) {
		        	m_logger.log(Level.SEVERE,"OAMAGENT-02066", xmlF.toString());
					m_logger.log(Level.SEVERE,"",ex);
		        	throw new AccessException(ex, "OAMAGENT-02066", xmlF.toString());
		        }
		
                // The passwd value is handed to the configuration as read from the file, without
                // any decoding here.
                enc_globalpass = valnmlst.getValue("passwd");
                m_asdkConfig.setGlobalPass(enc_globalpass);


                // When keystore_passwd is absent, the global pass phrase doubles as the keystore
                // pass phrase.
                enc_keystore_pswd = valnmlst.getValue("keystore_passwd");
                if(enc_keystore_pswd == null){
                  m_asdkConfig.setKeystore_PP(enc_globalpass);
                } else {
                  m_asdkConfig.setKeystore_PP(enc_keystore_pswd);
                }

		     }
		   }

    }

    
    /**
     * Copy the file from oldFileName to newFileName
     * The parents of newFile must have already existed
     * @param oldFileName source file name
     * @param newFileName target file name
     * @return true if successful. it will return false if newFile already
     *   existed. IOException is not thrown.
     * @throws AccessException
     */
    private boolean copyFile(String oldFileName, String newFileName)
    	throws AccessException {

    	final String MN = "copyFile";
    	
     	// The existence check runs first, so an existing target is never opened or truncated; the
     	// method just logs a warning and returns false.
     	File newFile = new File(newFileName);
    	// don't over-write the newFile which already exists
    	if (newFile.exists()) {
    		m_logger.logp(Level.WARNING, CN, MN, "copyFile fails because there exists new file" +
    				newFileName);
    		return false;
    	}
    	
    	File oldFile = new File(oldFileName);
    	FileInputStream from = null;
    	FileOutputStream to = null;
    	int bytesRead;
    	
    	try {
    		// The source is opened before the target, so a missing source fails as an IOException
    		// before any target file is created.
    		from = new FileInputStream(oldFile);
		    to = new FileOutputStream(newFile);
		    // Copies in 2048-byte chunks; each write covers only the bytesRead bytes that read
		    // returned, and -1 marks the end of the source.
		    byte[] buffer = new byte[2048];
		    while ((bytesRead = from.read(buffer)) != -1)
		      to.write(buffer, 0, bytesRead); // write
		} catch (IOException e) {
			m_logger.logp(Level.SEVERE, CN, MN, "OAMAGENT-02072", "copy XML file");
			m_logger.log(Level.SEVERE, "", e);
			// The IOException is logged, but it is not passed into the AccessException as its
			// cause. A target that was already created stays in place, possibly partly written.
			throw new AccessException("OAMAGENT-02072", "copy XML file");
		} finally {
			// Each stream is closed in its own try so a failure closing one still closes the
			// other; close failures are only logged as warnings and do not change the result.
			if (from != null) {
				try {
					from.close();
				} catch (IOException e) {
					m_logger.logp(Level.WARNING, CN, MN, "OAMAGENT-02072", "copy XML file");
			    	m_logger.log(Level.WARNING, "", e);
				}
			}
			if (to != null) {
				try {
					to.close();
				} catch (IOException e) {
					m_logger.logp(Level.WARNING, CN, MN, "OAMAGENT-02072", "copy XML file");
			    	m_logger.log(Level.WARNING, "", e);
				}
			}
		}
		return true;
    }


	/**
	 * Resolves the configured path and throws when nothing exists there; a directory would also
	 * pass this check.
	 */
	private File getXMLFile() throws AccessException {
    	
   		File xmlF = new File(m_xmlFileName);
    	if (!xmlF.exists()) {
        	m_logger.log(Level.SEVERE, "OAMAGENT-02069", m_xmlFileName);
    		throw new AccessException("OAMAGENT-02069", m_xmlFileName);
    	}
		return xmlF;
    }
    
    /**
     * Parses the xml file and populates configuration objects for the respective tags in java objects
     * @throws AccessException
     */
    private void parseXML() throws AccessException {
        // Unmarshals the file and sorts each top-level content item into m_simpleLists,
        // m_valNameLists or m_valLists.
        final String MN = "parseXML";
        CompoundList comList = null;
        File xmlF = getXMLFile();
        
        try {
        	if (m_logger.isLoggable(Level.FINER))
        		m_logger.entering(CN, MN);
       	if (m_jaxbContext == null)
             m_jaxbContext = JAXBContext.newInstance("oracle.security.am.asdk.config");
            Unmarshaller u = m_jaxbContext.createUnmarshaller();
            // The root element must unmarshal to a CompoundList; any other root type fails this
            // cast with a ClassCastException, which the JAXBException handler does not catch.
            comList = (CompoundList) u.unmarshal(xmlF);
            
            ArrayList contentsOfCompoundList = (ArrayList)comList.getContent();
            for(Object list : contentsOfCompoundList) {
                if(list instanceof SimpleList ) {
                	SimpleList sl = (SimpleList) list;
                	m_logger.logp(Level.FINER, CN, MN, "SimpleList :" +
                				" Param = " + sl.getNameValPair().getParamName() +
                				" Value = " + sl.getNameValPair().getValue());
                    m_simpleLists.add(sl);
                }else if (list instanceof ValNameList) {
                	ValNameList vnl = (ValNameList) list;
                	m_logger.logp(Level.FINER, CN, MN, "ValNameList : " +
                				vnl.getListName());
                	m_valNameLists.add(vnl);
                } else{
                	ValList vl = (ValList) list;
                	m_logger.logp(Level.FINER, CN, MN, "SimpleList : " +
                				"Param = " + vl.getListName());
                	m_valLists.add(vl);
                	
                }
            }

            // Rejects a file that has value lists but no simple or named lists. A file with no
            // content at all passes this check and then fails in getServerInfo, which finds no
            // primary server members.
            if (m_simpleLists.isEmpty() && !m_valLists.isEmpty() &&
                m_valNameLists.isEmpty()) {
            	m_logger.log(Level.SEVERE, "OAMAGENT-02066", xmlF.toString());
            	throw new AccessException("OAMAGENT-02066", xmlF.toString());
            } 
            
        } catch (JAXBException ex) {
        	m_logger.log(Level.SEVERE,"OAMAGENT-02066", xmlF.toString());
			m_logger.log(Level.SEVERE,"",ex);
        	throw new AccessException(ex, "OAMAGENT-02066", xmlF.toString());
        }
        if (m_logger.isLoggable(Level.FINER))
				m_logger.exiting(CN, MN);
    }
    
    /* Populates all simple tags in XML into respective property objects of configuration object */
    private void processConfig() throws AccessException {
    	final String MN =  "processConfig";
    	m_logger.entering(CN, MN);
		// Keys are compared case-insensitively in a fixed order; the first matching branch applies
		// and continues, and unknown keys are ignored. Numeric keys use Integer.parseInt, so a
		// non-numeric or empty value there throws NumberFormatException out of the read.
		for(SimpleList s : m_simpleLists){
			NameValPair nvp = s.getNameValPair();
			String key = nvp.getParamName();
			String val = nvp.getValue();

			// Null values are skipped entirely, so the later branches never see null, though they
			// can still see an empty string.
			if(val == null)
			    continue;
			
			m_logger.logp(Level.FINER, CN, MN, key + " : " + val);
			
			
			// An empty id aborts the whole read.
			if(key.equalsIgnoreCase("id")){
			    if(val == null || val.equals("")){
			    	m_logger.log(Level.SEVERE, "OAMAGENT-02049");
					throw new AccessException("OAMAGENT-02049");
				}
			    m_asdkConfig.setWebgateId(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("password")){
			    m_asdkConfig.setPassword(val == null ? "" : val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("accessClientPasswd")){
			    m_asdkConfig.setEncryptedPassword(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("cacheTimeout")){
			    m_asdkConfig.setCacheTimeout(Integer.parseInt(val));
			    continue;
			 }
			 // The value is in minutes and is stored in milliseconds: "5" becomes 5 × 60000 =
			 // 300000. An empty value keeps the default from AccessConstants.
			 if(key.equalsIgnoreCase("initialDelayForPoolWatcher")) {
			 	int initialDelay = AccessConstants.POOL_WATCHER_INITIAL_DELAY_DEFAULT;
			 	if (val != null && !val.equals(""))
			 		initialDelay = 60000*Integer.parseInt(val);
			 	m_asdkConfig.setInitialDelayForWatcher(initialDelay);
			 	continue;
			 }
			 if(key.equalsIgnoreCase("scheduleIntervalForPoolWatcher")) {
			 	int periodForWatcher = AccessConstants.POOL_WATCHER_SCHEDULE_INTERVAL_DEFAULT;
			 	if (val != null && !val.equals(""))
			 		periodForWatcher = 60000*Integer.parseInt(val);
			 	m_asdkConfig.setPeriodForWatcher(periodForWatcher);
			 	continue;
			 }
						
			 // "open", "simple" and "cert" are matched case-insensitively; any other value leaves
			 // the mode unchanged. Simple and cert also take the keystore and trust paths from
			 // m_properties, and readCertDetails can later overwrite them.
			 if(key.equalsIgnoreCase("security")){
			    if(val.equalsIgnoreCase("open")){
			        m_asdkConfig.setMode(AccessConstants.OPEN_MODE_INT);
			    }else if(val.equalsIgnoreCase("simple")){
			        m_asdkConfig.setMode(AccessConstants.SIMPLE_MODE_INT);
			        m_asdkConfig.setKeystore(m_properties.getProperty("keystoreFilePath"));
			        m_asdkConfig.setTrust(m_properties.getProperty("trustFilePath"));
			    }else if(val.equalsIgnoreCase("cert")){
			        m_asdkConfig.setMode(AccessConstants.CERT_MODE_INT);
			        m_asdkConfig.setKeystore(m_properties.getProperty("keystoreFilePath"));
			        m_asdkConfig.setTrust(m_properties.getProperty("trustFilePath"));
			    }else if(val.equalsIgnoreCase("cert") || val.equalsIgnoreCase("simple")){
			    	// "keystorePP" and "globalPassPhrase" may be wrapped in braces
			        String keystorepassphrase=m_properties.getProperty("keystorePP");
			        if(!keystorepassphrase.startsWith("{")) {
			        	String password = keystorepassphrase;
			        	m_asdkConfig.setKeystore_PP(password);
			        } else {
			        	String password = 
			        		keystorepassphrase.substring(1, keystorepassphrase.length() - 1);
			        	String decryptedpassword = password;
			        	if(decryptedpassword!=null) {
			        		m_asdkConfig.setKeystore_PP(decryptedpassword);    
			        	}
			        }
			        String globalpassphrase=m_properties.getProperty("globalPassPhrase");
				        if(!globalpassphrase.startsWith("{")) {
				        	String password = globalpassphrase;
				        	m_asdkConfig.setGlobalPass(password);
				        } else {
				        	String password = 
				        		globalpassphrase.substring(1, globalpassphrase.length() - 1);
				        	String decryptedpassword = password;
				        	if(decryptedpassword!=null) {
				        		m_asdkConfig.setGlobalPass(decryptedpassword);    
				        	}
				        }
			    }
			    continue;
			 }
			 // Only "true", in any case, enables debug; every other value, including an empty one,
			 // disables it.
			 if(key.equalsIgnoreCase("debug")){
			    if(val.equalsIgnoreCase("true"))
			        m_asdkConfig.setDebug(true);
			    else
			        m_asdkConfig.setDebug(false);
			   continue;
			 }
			 if(key.equalsIgnoreCase("cacheTimeout")){
			    m_asdkConfig.setCacheTimeout(Integer.parseInt(val));
			    continue;
			 }
			 if(key.equalsIgnoreCase("maxConnections")){
			    m_asdkConfig.setMaxConnections(Integer.parseInt(val));
			    continue;
			 }
			 if(key.equalsIgnoreCase("maxSessionTime")){
			    m_asdkConfig.setMaxSessionTime(Integer.parseInt(val));
			    continue;
			 }
			 if(key.equalsIgnoreCase("sleepFor")){
			    m_asdkConfig.setSleepFor(Integer.parseInt(val));
			    continue;
			 }
			 if(key.equalsIgnoreCase("failoverThreshold")){
			    m_asdkConfig.setFailoverThreshold(Integer.parseInt(val));
			    continue;
			 }
			 if(key.equalsIgnoreCase("aaaTimeoutThreshold")){
			    m_asdkConfig.setTimeoutThreshold(Integer.parseInt(val));
			    continue;
			 }

			 if(key.equalsIgnoreCase("maxCacheElems")){
			    m_asdkConfig.setMaxCacheElems(Integer.parseInt(val));
			    continue;
			 }
			 if(key.equalsIgnoreCase("cookieSessionTime")){
			    m_asdkConfig.setCookieSessionTime(Integer.parseInt(val));
			    continue;
			 }
			 // Parsed as a long, so values beyond the int range are accepted.
			 if(key.equalsIgnoreCase("configLastUpdateTime")){
			    m_asdkConfig.setLastUpdateTime(Long.parseLong(val));
			    continue;
			 }
			 if(key.equalsIgnoreCase("preferredHost")){
			    m_asdkConfig.setPreferredHost(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("state")){
			    m_asdkConfig.setState(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("idleSessionTimeout")){
			    m_asdkConfig.setIdleSessionTimeout(Integer.parseInt(val));
			    continue;
			 }
			 if(key.equalsIgnoreCase("denyOnNotProtected")){
			    m_asdkConfig.setDenyOnNotProtected(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("ipValidation")){
			    m_asdkConfig.setIpValidation(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("cacheControlHeader")){
			    m_asdkConfig.setCacheControlHeader(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("cachePragmaHeader")){
			    m_asdkConfig.setCachePragmaHeader(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("primaryCookieDomain")){
			    m_asdkConfig.setPrimaryCookieDomain(val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("logoutRedirectUrl")){
			    m_asdkConfig.setLogoutRedirectUrl(val == null ? "" : val);
			    continue;
			 }
			 if(key.equalsIgnoreCase("logoutCallbackUrl")){
				m_asdkConfig.setLogoutCallbackUrl(val == null ? "" : val);
				continue;
			 }
			 if(key.equalsIgnoreCase("logoutTargetUrlParamName")){
				m_asdkConfig.setLogoutTargetUrlParamName(val == null ? "" : val);
				continue;
			 }

			 // An empty value leaves the token validity period as it was instead of failing in
			 // parseInt.
			 if(key.equalsIgnoreCase("tokenValidityPeriod")){
			   	if (val != null && val.length() != 0) {
			   		m_asdkConfig.setTokenValidityPeriod(Integer.parseInt(val));			   		
			   	}
			    continue;
			 }
		}
	
		// userDefVals collects the raw strings of the four tuning lists below, even null ones,
		// plus every other non-server list whose last value is non-empty. For each list only its
		// last member's value is used.
		HashMap<String, String> userDefVals = new HashMap<String, String>();
		String val = null;
		String vlname = null;
		ValListMember vlmIpValidationEx;
		for(ValList vl : m_valLists){
			ValListMember vlmuserDefParams;
			// Resetting val on each pass keeps one list's value from leaking into the next list's
			// handling.
			val = null;
	    	vlname = vl.getListName();
	    	if (vlname == null)
	    		continue;
			// The list object is stored even when its last value is empty; the value is passed on
			// to populateAllItems only when it is non-empty.
			if(vlname.equalsIgnoreCase("ipValidationExceptions")){
				m_asdkConfig.setIPValidationExceptions(vl);
				vlmIpValidationEx = vl.getValListLastMember();
				if(vlmIpValidationEx != null)
				    val = vlmIpValidationEx.getValue();
				if(val != null && val.length() != 0) {
				    m_asdkConfig.populateAllItems("ipValidationExceptions", val);
				    m_asdkConfig.setIPValidationExceptions(vl);
				}
				continue;
			}
			else if (vlname.equalsIgnoreCase("logOutUrls")){
			    // Unlike the branch above, populateAllItems is called here even when val is null
			    // because the list has no members.
			    ValListMember vlmLogoutUrls = vl.getValListLastMember();
			    if( vlmLogoutUrls != null)
  				    val = vlmLogoutUrls.getValue();
				m_asdkConfig.populateAllItems("logOutUrls",val);
				m_asdkConfig.setLogOutUrls(vl);
				continue;
			}
			else if(vlname.equalsIgnoreCase("poolTimeout")) {
				ValListMember vlmPoolTimeout;
    			int poolTimeout = AccessConstants.POOL_TIMEOUT_DEFAULT;
				vlmPoolTimeout = vl.getValListLastMember();
				if(vlmPoolTimeout != null)
				    val = vlmPoolTimeout.getValue();
				try {
					if ((val !=null) && !(val.equals(""))) {
						poolTimeout = Integer.parseInt(val);
						poolTimeout = poolTimeout*1000;
					}
				} catch (NumberFormatException nfe) {
					// don't do anything
				}
				userDefVals.put(vlname, val);
				m_asdkConfig.setPoolTimeout(poolTimeout);
				continue;
			}
			else if(vlname.equalsIgnoreCase("ServerConnectionReadTimeout")) {
				int connReadTimeout = AccessConstants.CONN_READ_TIMEOUT_DEFAULT;
				ValListMember vlmConnReadTimeout = vl.getValListLastMember();
				if(vlmConnReadTimeout != null)
				    val = vlmConnReadTimeout.getValue();
				try {
					if ((val !=null) && !(val.equals(""))) {
						connReadTimeout = Integer.parseInt(val);
						connReadTimeout = connReadTimeout*1000;
					}
				} catch (NumberFormatException nfe) {
					// don't do anything
				}
				userDefVals.put(vlname, val);
				m_asdkConfig.setConnReadTimeout(connReadTimeout);
				continue;
			}
			else if(vlname.equalsIgnoreCase("poolType")) {
    			// An empty or missing value falls back to "default".
    			String poolType = "default";
    			ValListMember vlmPoolType = vl.getValListLastMember();
    			if(vlmPoolType != null)
    			    val = vlmPoolType.getValue();
    			if ((val !=null) && !(val.equals("")))
    				poolType = val;
    			userDefVals.put(vlname, val);
    			m_asdkConfig.setPoolType(poolType);
				continue;
			}
			else if(vlname.equalsIgnoreCase("inactiveReconfigPeriod")){
    			ValListMember vlmInactiveReconfigPeriod = vl.getValListLastMember();
    			val = null;
    			// Stays -1 when the value is missing or non-numeric; Integer.parseInt(null) also
    			// throws NumberFormatException, so a null value lands in the same catch.
    			int time = -1;
    			if(vlmInactiveReconfigPeriod != null)
    			    val = vlmInactiveReconfigPeriod.getValue();
    			try {
    				time = Integer.parseInt(val);
    			} catch (NumberFormatException nfe) {
    				// don't do anything
    			}
    			userDefVals.put(vlname, val);
    			m_asdkConfig.setInactiveReconfigPeriod(time);
				continue;
			}
			else if(!vlname.equalsIgnoreCase("primary_server_list") &&
					!vlname.equalsIgnoreCase("secondary_server_list")){
			    vlmuserDefParams = vl.getValListLastMember();
			    val = null;
			    if(vlmuserDefParams != null) {
			        val = vlmuserDefParams.getValue();
			        // Keys with vlname equal to "primary_server_list"
			        // or "secondary_server_list" will not go into this
			        // userDefVals table.
			        if (val != null && val.length() != 0)
			        	userDefVals.put(vlname, val);
			    }
			}
		}
		// The map is passed on in HashMap.toString form, for example "{poolType=default,
		// poolTimeout=30}", with entry order set by hashing.
		m_asdkConfig.populateAllItems("UserDefinedvals", userDefVals.toString());
        m_logger.exiting(CN, MN);
    }
    
    /* reads the Primary and secondary server host details */
    private void getServerInfo() throws AccessException {
    	// Each member value of a server list names a ValNameList. Each case-insensitive match
    	// becomes a map of that named list's parameters, for example primaryServer1 with host,
    	// port and numOfConnections. Members with no matching named list are skipped silently, and
    	// a name matched by two named lists yields two maps.
    	final String MN = "getServerInfo";
    	
    	m_logger.entering(CN, MN);
    	
    	ArrayList<NameValPair> nvpForServer = null;

		m_logger.logp(Level.FINER, CN, MN, "valList size : " +  m_valLists.size());
		
		// Several value lists with the same server list name are concatenated, in file order.
		for(ValList vl : m_valLists){
			if(null != vl.getListName() && null != vl.getValListMember()){
				if(vl.getListName().equalsIgnoreCase("primary_server_list")){
					if( null != vl.getValListMember())
						m_valListPrimaryMembers.addAll(vl.getValListMember());
				}else if(vl.getListName().equalsIgnoreCase("secondary_server_list")) {
					m_valListSecondaryMembers.addAll(vl.getValListMember());
				}
			}
		}
		
		// At least one primary server member is required; it does not need to resolve to a named
		// list.
		if (m_valListPrimaryMembers.isEmpty()){
	        m_logger.log(Level.SEVERE, "OAMAGENT-02067");
	    	throw new AccessException("OAMAGENT-02067");
		}
			
    	ArrayList<Map<String, String>> priSerList = new ArrayList<Map<String, String>>();
		ArrayList<Map<String, String>> secSerList = new ArrayList<Map<String, String>>();
		
		for(ValListMember vlm : m_valListPrimaryMembers) {
			for(ValNameList vnl : m_valNameLists){
		    	if(vnl.getListName().equalsIgnoreCase(vlm.getValue())){
			    	Map<String, String> priSerMap =
			    		new HashMap<String, String>();
			    	nvpForServer = (ArrayList<NameValPair>)vnl.getNameValPair();
			    	for(NameValPair pair : nvpForServer){
			        	priSerMap.put(pair.getParamName(), pair.getValue());
			    	}
				    priSerList.add(priSerMap);
		    	}
			}
		}
		m_logger.logp(Level.FINER, CN, MN, "Primary List - " + priSerList);
		m_asdkConfig.setPrimaryServerList(priSerList);
		// With no secondary members the method returns early, without logging exit and without
		// calling setSecondaryServerList.
		if (m_valListSecondaryMembers.isEmpty()) {
			m_logger.logp(Level.FINER, CN, MN, "getServerInfo ends" +
					" with no secondary server setting");
			return;
		}
		for(ValListMember vlm : m_valListSecondaryMembers) {
			for(ValNameList vnl : m_valNameLists){
		    	if(vnl.getListName().equalsIgnoreCase(vlm.getValue())){
			    	Map<String, String> secSerMap =
			    		new HashMap<String, String>();
			    	nvpForServer = (ArrayList<NameValPair>)vnl.getNameValPair();
			    	for(NameValPair pair : nvpForServer){
			        	secSerMap.put(pair.getParamName(), pair.getValue());
			    	}
		            secSerList.add(secSerMap);
		    	}
			}
		}
		m_logger.logp(Level.FINER, CN, MN, "Secondary List - " + secSerList);
		m_asdkConfig.setSecondaryServerList(secSerList);
		m_logger.exiting(CN, MN);
	
	}

    /** 
     * Converts Configuration object to Jaxb object and returns
     * @return JAXBObject
     */    
    private CompoundList configuration2JAXBObject()
    {
    	// Content order in the result: simple entries, logOutUrls, ipValidationExceptions, each
    	// primary server's named list followed by the primary ValList, then the secondary ones,
    	// then user-defined lists. Server members are written as primaryServerN and
    	// secondaryServerN, which getServerInfo resolves against the matching named lists on the
    	// next read.
    	final String MN = "configuration2JAXBObject";
    	
    	m_logger.entering(CN, MN);
    	
    	CompoundList cl = new CompoundList();
    	List<Object> listcontent = cl.getContent();
    	
		addSimpleListToCL("id", m_asdkConfig.getWebgateId(), cl);
		addSimpleListToCL("debug", m_asdkConfig.getItem("debug"), cl);
		addSimpleListToCL("security", m_asdkConfig.getItem("security"), cl);
		addSimpleListToCL("state", m_asdkConfig.getState(), cl);
		addSimpleListToCL("preferredHost", m_asdkConfig.getPreferredHost(), cl);
		addSimpleListToCL("maxCacheElems",
			Integer.toString(m_asdkConfig.getMaxCacheElems()), cl);
		addSimpleListToCL("cacheTimeout",
			Integer.toString(m_asdkConfig.getCacheTimeout()), cl);
		addSimpleListToCL("maxSessionTime",
			Integer.toString(m_asdkConfig.getMaxSessionTime()), cl);
		addSimpleListToCL("maxConnections",
			Integer.toString(m_asdkConfig.getMaxConnections()), cl);
		addSimpleListToCL("failoverThreshold",
			Integer.toString(m_asdkConfig.getFailoverThreshold()), cl);
		addSimpleListToCL("aaaTimeoutThreshold",
			Integer.toString(m_asdkConfig.getTimeoutThreshold()), cl);
		addSimpleListToCL("sleepFor",
			Integer.toString(m_asdkConfig.getSleepFor()), cl);
		addSimpleListToCL("configLastUpdateTime",
			Long.toString(m_asdkConfig.getLastUpdateTime()), cl);
        // Booleans are written as 1 or 0 by convertBooleanToInt.
        addSimpleListToCL("denyOnNotProtected",
			Integer.toString(convertBooleanToInt(m_asdkConfig.getDenyOnNotProtected())), cl);
		addSimpleListToCL("cachePragmaHeader", m_asdkConfig.getItem("cachePragmaHeader"), cl);
		addSimpleListToCL("cacheControlHeader", m_asdkConfig.getItem("cacheControlHeader"), cl);
        addSimpleListToCL("ipValidation",
			Integer.toString(convertBooleanToInt(m_asdkConfig.getIpValidation())), cl);
        addSimpleListToCL("accessClientPasswd", m_asdkConfig.getEncryptedPassword(), cl);
        // VERSION_3 writes the cookie and idle session entries, and VERSION_4 writes the token and
        // logout entries; any other version writes neither group.
        if(m_napVersion.equals(ObNapConstants.NAPVersion.VERSION_3)) {
	        addSimpleListToCL("cookieSessionTime",
				Integer.toString(m_asdkConfig.getCookieSessionTime()), cl);
			addSimpleListToCL("idleSessionTimeout",
				Integer.toString(m_asdkConfig.getIdleSessionTimeout()), cl);
			addSimpleListToCL("primaryCookieDomain", m_asdkConfig.getItem("primaryCookieDomain"), cl);
		}
        else if(m_napVersion.equals(ObNapConstants.NAPVersion.VERSION_4)) {
			addSimpleListToCL("tokenValidityPeriod", Integer.toString(m_asdkConfig.getTokenValidityPeriod()),cl);
			addSimpleListToCL("logoutRedirectUrl", m_asdkConfig.getLogoutRedirectUrl(), cl);
			addSimpleListToCL("logoutCallbackUrl", m_asdkConfig.getLogoutCallbackUrl(), cl);
			String logoutTargetUrl = m_asdkConfig.getLogoutTargetUrlParamName();
			// The parameter name entry is omitted when it is empty or null, not written blank.
			if (logoutTargetUrl != null && logoutTargetUrl.length() != 0)
				addSimpleListToCL("logoutTargetUrlParamName", logoutTargetUrl, cl);
        }

        ValList logOutUrls = m_asdkConfig.getLogOutUrls();
        if(logOutUrls != null)
			listcontent.add(logOutUrls);
		ValList ipValidationExceptions = m_asdkConfig.getIPValidationExceptions();
        if(ipValidationExceptions != null)
			listcontent.add(ipValidationExceptions);
        List<Map<String, String>> psl = m_asdkConfig.getPrimaryServerList();
		Map<String, String> serverMap = null;
        if(psl != null) {
			String primaryServerListName =
				m_asdkConfig.getPrimaryServerListName();
	        ValList vl = new ValList();
			vl.setListName(primaryServerListName);
			int size = psl.size();
			String valListMemName = null;
			// Numbering starts at 1: two servers produce primaryServer1 and primaryServer2, each
			// used both as a member value and as the name of its named list.
			for(int i = 1; i <= size; i++){
		   		serverMap = psl.get(i-1);
			    valListMemName = "primaryServer" + i;
	            ValListMember vlm = new ValListMember();
			    vlm.setValue(valListMemName);
			    vl.setValListMember(vlm);
			    ValNameList vnl = new ValNameList();
			    vnl.setListName(valListMemName);
			    // A server map that does not have exactly three entries leaves its named list
			    // without any pairs.
			    addListToValNameList(vnl, serverMap);
			    listcontent.add(vnl);
		   	}
			listcontent.add(vl);
		}
        List<Map<String, String>> ssl = m_asdkConfig.getSecondaryServerList();
        
        if(ssl != null) {
			String secondaryServerListName =
				m_asdkConfig.getSecondaryServerListName();
			ValList vl = new ValList();
			vl.setListName(secondaryServerListName);
			int size = ssl.size();
			String valListMemName = null;
			for(int i = 1; i <= size; i++){
			    serverMap = ssl.get(i-1);
			    valListMemName = "secondaryServer" + i;
			    ValListMember vlm = new ValListMember();
			    vlm.setValue(valListMemName);
			    vl.setValListMember(vlm);
			    ValNameList vnl = new ValNameList();
			    vnl.setListName(valListMemName);
			    addListToValNameList(vnl, serverMap);
			    listcontent.add(vnl);
			}
			listcontent.add(vl);
        }

        // Each user-defined value goes back out as a one-member value list named after its key.
        HashMap<String, String> userdefvals = m_asdkConfig.getUserDefinedVals();
        addUserDefVals(cl,userdefvals);
        m_logger.exiting(CN, MN);
        return cl;	
    }
    
    /**
     * Maps true to 1 and false to 0; the comparison unboxes Boolean.TRUE to a primitive.
     */
    private int convertBooleanToInt(boolean boolVal) {
		int intVal = 0;
		if (boolVal == Boolean.TRUE)
			intVal=1;
        return intVal;
    }
	
	/**
	 * Keys and values must be Strings because of the casts below. CurrentAgents is never written,
	 * and the other lists come out in HashMap iteration order, not insertion order.
	 */
	private  void addUserDefVals(CompoundList compoundlist,HashMap userdefvals)
	{
		
		Iterator iterator = userdefvals.keySet().iterator();
		String key = null;
		String value = null;
		while(iterator.hasNext()){
			key = (String)iterator.next();
			value = (String)userdefvals.get(key);

			if (!key.equalsIgnoreCase("CurrentAgents")){

				ValList vallist = new ValList();
				vallist.setListName(key);
				ValListMember vallistmember = new ValListMember();
				vallistmember.setValue(value);
				vallist.setValListMember(vallistmember);
				compoundlist.getContent().add(vallist);
			}
		}
	}
	

    /**
     * Wraps one name/value pair in a SimpleList and appends it to the end of the compound list's
     * content.
     */
    private void addSimpleListToCL(String name, String value, CompoundList cl){
	 		SimpleList sl = new SimpleList();
	        NameValPair nvp = new NameValPair();
	        nvp.setParamName(name);
	        nvp.setValue(value);
	        sl.setNameValPair(nvp);
	        cl.getContent().add(sl);
    }
	
	/**
	 * Writes host, port and numOfConnections in that order, and only for maps of exactly three
	 * entries. A three-entry map with some other key, such as {host, port, extra}, still writes
	 * all three names, with a null value for the missing one.
	 */
	private void addListToValNameList(ValNameList vnl, Map<String, String> m){
	    if( m == null || m.size() != 3)
	        return;
	    NameValPair nvpp = new NameValPair();
	    nvpp.setParamName("host");
	    nvpp.setValue(m.get("host"));
	    vnl.getNameValPair().add(nvpp);
	    nvpp = new NameValPair();
	    nvpp.setParamName("port");
	    nvpp.setValue(m.get("port"));
	    vnl.getNameValPair().add(nvpp);
	    nvpp = new NameValPair();
	    nvpp.setParamName("numOfConnections");
	    nvpp.setValue(m.get("numOfConnections"));
	    vnl.getNameValPair().add(nvpp);
	}

    /**
     * Text dump of the parsed list fields for the FINER log. Each value list prints its name
     * followed by " := ", then each member's value on its own line.
     */
    private String configToStr() {
        StringBuilder sb = new StringBuilder();
        sb.append("------ SimpleList ------\n");
        for(SimpleList s : m_simpleLists){
            NameValPair nvp = s.getNameValPair();
            sb.append(nvp.getParamName());
            sb.append(" := ");
            sb.append(nvp.getValue());
            sb.append("\n");
        }
        sb.append("------ ValList ------\n");
        for(ValList s : m_valLists){
            sb.append(s.getListName());
            sb.append(" := ");
            List<ValListMember> vlms = s.getValListMember();
            if (vlms != null) 
	            for (ValListMember vlm : vlms) {
	            	// A null member prints as "null" through append(Object) rather than failing.
	            	sb.append(vlm == null ? vlm : vlm.getValue());
	            	sb.append("\n");
	            }
        }
        sb.append("------ ValNameList ------\n");
        for(ValNameList s : m_valNameLists){
            sb.append("ListName := ");
            sb.append(s.getListName());
            List list = s.getNameValPair();
            sb.append("\n");
            for(Object o : list){
                NameValPair nvp = (NameValPair)o;
                sb.append("  ");
                sb.append(nvp.getParamName());
                sb.append(" := ");
                sb.append(nvp.getValue());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

}
