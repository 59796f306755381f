/*
 * Holds message fields as a space-separated string of key=value tokens and exposes them through
 * the LinkedHashMap it extends. Setters write only to the string: the typed SetVal and SetValAlias
 * methods first remove an earlier token for the key, then append key=value with '%', '=', space
 * and newline escaped by ObHexCoder, and clear isParsed. The Get*Val getters and toString call
 * Parse first, which splits the string and puts the decoded pairs into the map, so the map lags
 * the string until the next such call. A byte array given to SetVals is kept and returned by
 * GetRawBytes in place of the string's bytes.
 */
package oracle.security.am.common.nap.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.security.am.common.nap.constants.ObNapConstants;

/**
 * <p>Title: ObKeyValMap</p>
 *
 * <p>Description: Key value map backed by an encoded "key=value key=value" string</p>
 */


public class ObKeyValMap extends LinkedHashMap<String,String>
{
	  private static final Logger logger = NAPLogger.getLogger();
	  private static final String CLASS_NAME = "ObKeyValMap";

  /*
   * SerialVersionUID has been added to avoid the following warning:
   * The serializable class *** does not declare a static final
   * serialVersionUID field of type long
   */
   static final long serialVersionUID = 42L ;
   /**
    * The encoded source of truth; setters change only this, and Parse refills the inherited map
    * from it.
    */
   private StringBuilder _keyValString;
   /**
    * Kept only when SetVals(byte[]) runs; once rawbytesSet is true, GetRawBytes returns this array
    * even after later setters change the string.
    */
   private byte[] RawBytes;
   int loop = 0;

  public boolean rawbytesSet = false;
  /**
   * Cleared by each setter that writes and set by Parse on success, so Parse rescans the string
   * only after a change.
   */
  private boolean isParsed = false;

  public ObKeyValMap(){
    _keyValString = new StringBuilder("");
  }
  /**
   * Parses at once, so the map is filled before any getter runs; a null argument gives an empty
   * map.
   */
  public ObKeyValMap(String keyVals)
  {
      if (keyVals != null)
      {
          _keyValString = new StringBuilder(keyVals);
      }
      else
      {
    	  _keyValString = new StringBuilder("");
     }
      Parse();
  }

  public ObKeyValMap(ObKeyValMap other)
  {
     // For a source built from bytes, the copy shares that array and rebuilds its string from it
     // as UTF-8; otherwise it copies the source's string.
     if (!other.rawbytesSet)
     {
       if (other != null)
       {
           // A copy of the other map's string, so a later setter changes one map only.
           _keyValString = new StringBuilder(other._keyValString);
       }
     }
     else
     {
         rawbytesSet = true;
         RawBytes = other.GetRawBytes();
         _keyValString = new StringBuilder(new String(RawBytes, StandardCharsets.UTF_8));
     }
     Parse();
  }

   /**
    * Appends already-encoded text as is, with no escaping and no removal of earlier tokens for the
    * same keys; Parse keeps the last value it reads for a key. Example: on "b=2", SetVals("a=1
    * b=3") gives "b=2 a=1 b=3", which parses to b=3.
    */
   public void SetVals(String vals)
   {
       if(vals == null) return ;

       if(_keyValString.length() > 0)
       {
           Append(" ");
       }

       Append(vals);
       isParsed = false;

   }

   public void SetVals(byte[] Bytearray)
   {
       try
       {
           if (Bytearray == null) return;
            RawBytes = Bytearray;
            rawbytesSet = true;
           // The bytes are appended to the string as UTF-8 text, so getters see them after the
           // next Parse.
           SetVals(new String(RawBytes, ObNapConstants.UTF8));
           isParsed= false;
       }
       catch (UnsupportedEncodingException ex)
       {
      	    logger.severe(ex.toString());
       }
   }


	public byte[] GetRawBytes()
	{
	    String METHOD_NAME="GetRawBytes";
		if (rawbytesSet)
			return RawBytes;
		else
		{
			try
			{
				return  _keyValString.toString().getBytes(ObNapConstants.UTF8);
			}
			catch (java.io.UnsupportedEncodingException e)
			{
				       logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Exception in getting byte array. ", e);
                    throw new RuntimeException("Exception in getting byte array. ", e);
			}
		}
	}

  /**
   * A null val writes "key=", which Parse reads back as an empty value; a null or blank key writes
   * nothing.
   */
  public void SetValAlias(String key, String val)
  {
      if(key == null || key.trim().length() == 0)
      {
          return;
      }

      // Removing the old token first keeps the string from holding one token per call for the same
      // key.
      removeDuplicateVal(key);

      if(_keyValString.length() > 0)
      {
          Append(" ");
      }

      AppendEncoded(key);
      Append("=");

      if(val != null)
      {
          AppendEncoded(val);
      }

      isParsed = false;

  }

  public void SetVal(String key, int val)
  {
      if(key == null || key.trim().length() == 0)
      {
          return;
      }

      removeDuplicateVal(key);

      if(_keyValString.length() > 0)
      {
          Append(" ");
      }

      AppendEncoded(key);
      Append("=");
      AppendEncoded(Integer.toString(val));

      isParsed = false;

  }

  public void SetVal(String key, boolean flag)
  {
      if(key == null || key.trim().length() == 0)
      {
          return;
      }

      removeDuplicateVal(key);

      // Booleans travel as 0 or 1, which GetBooleanVal reads back.
      int val = 0;

      if(_keyValString.length() > 0)
      {
          Append(" ");
      }

      AppendEncoded(key);
      Append("=");

      if(flag)
      {
          val = 1;
      }

      AppendEncoded(Integer.toString(val));
      isParsed = false;

  }

   public void SetVal(String key, long val)
   {

       if(key == null || key.trim().length() == 0)
       {
          return;
       }

      removeDuplicateVal(key);

      if(_keyValString.length() > 0)
      {
          Append(" ");
      }

      AppendEncoded(key);
      Append("=");
      AppendEncoded(Long.toString(val));

      isParsed = false;


  }

  public int GetIntVal(String key, int defaultVal){
    this.Parse();
    String val = this.Lookup(key);
	
    try{

      // A missing or empty value yields defaultVal, but text that is not a number yields 0; for
      // example, "n=x" gives 0 even with a default of 5.
      return (val==null||val.isEmpty())?defaultVal:Integer.parseInt(val);
    }
    catch ( NumberFormatException ex ) {
       return 0;
    }
  }

  public long GetLongVal(String key, long defaultVal)
  {
    this.Parse();
    String val = this.Lookup(key);
    try
    {
        return (val==null || val.isEmpty()) ? defaultVal : Long.parseLong(val);
    }
    catch ( NumberFormatException ex )
    {
        return 0;
    }

  }

  public boolean GetBooleanVal(String key, boolean defaultVal){

     this.Parse();
     String val = this.Lookup(key);
     try{
        if ( val == null || val.isEmpty() )
           return defaultVal;
        else{
           int iVal = Integer.parseInt(val);
           // Only the value 1 is true; "2" or "-1" parse but give false, and non-numeric text
           // gives false rather than defaultVal.
           return (iVal == 1) ? true : false;
        }
     }
     catch ( NumberFormatException ex ) {
         return false;
     }
  }

  public String GetVal(String key)
  {
      this.Parse();
      return this.Lookup(key);
  }

  public void Print(OutputStream out) throws IOException
  {
  	// Writes the parsed map's toString in the platform default charset.
  	out.write(this.toString().getBytes());
  }

  public void SetValAlias(String key, ObKeyValMap pMap)
  {
      if(key == null || key.trim().length() == 0)
      {
            return;
      }

      removeDuplicateVal(key);

      if(_keyValString.length() > 0)
      {
          Append(" ");
      }

      AppendEncoded(key);
      Append("=");

      if(pMap != null)
      {
          // The nested map's already-encoded string is encoded again, so its spaces and '=' stay
          // inside one token. After the outer Parse decodes once, the value is the inner encoded
          // string, which a new ObKeyValMap can parse.
          AppendEncoded(pMap.GetString());
      }

      isParsed = false;

  }

  public String GetString()
  {
      return _keyValString.toString();
  }

  public String toString() {

        this.Parse();

        return super.toString();
   }

  public void PrintDecodedMap(OutputStream out) throws IOException
  {
      PrintDecodedMap(this, out, 0);
  }

  public void PrintDecodedMap(OutputStream out, String tabs) throws IOException
  {
      PrintDecodedMap(this, out, 0, tabs);
  }

  private String Lookup(String  key)
  {
    return this.get(key);
  }

    private void AppendEncoded(String text)
    {
        Append(encodeString(text));
    }

    private String encodeString(String text)
    {
        // Space and '=' are the separators Parse splits on, and newline is escaped with them. '%'
        // is escaped too, and PrintDecodedMap takes its presence as a sign of escaped text.
        byte charstoEscape[]= {'%','=',' ','\n'};
        return ObHexCoder.instance().encode(text,charstoEscape);
    }

    private String decodeString(String text)
    {
        return ObHexCoder.instance().decode(text);
    }
  private void Append(String text)
  {
      if (text != null) _keyValString.append(text);
  }

  public void Parse() {
      if (isParsed) {
        return;
      }
      // Entries already in the map are not cleared; a rescan only adds keys and overwrites those
      // that appear again.
      String strToBeParsed = this._keyValString.toString().trim();

      if (strToBeParsed.length() == 0) {
        isParsed = true;
        return;
      }
      // Splits on runs of spaces, so the double space that removeDuplicateVal can leave is
      // harmless. Example: "a=1 flag =x" yields a to "1", flag to "" and "" to "x", each decoded.
      String strTokens[] = strToBeParsed.split("\\x20+");
      String key, val;

      for (int count = 0; count < strTokens.length; ) {
        String token = strTokens[count];
        // Only the first '=' splits a token, so any later unescaped '=' stays in the value.
        int indexOfEqual = token.indexOf('=');
        if (indexOfEqual > 0) {
          key = token.substring(0, indexOfEqual);
          val = token.substring(indexOfEqual + 1);
        }
        else {
          if (indexOfEqual == 0) {
            key = "";
            val = token.substring(indexOfEqual + 1);
            this.put("", token.substring(indexOfEqual + 1));
          }
          else {
            key = token;
            val = "";
          }

        }
        try {
          this.put(decodeString(key), decodeString(val));

          count++;
        }
        catch (RuntimeException _re) {
          // log error
			Logger logger =NAPLogger.getLogger();
              logger.severe("Exception in decoding the keyvalmap string key, value : " + key + ","+val );
          // isParsed stays false, so the next getter rescans, and pairs put before the bad token
          // remain in the map.
          throw _re;
        }
      }
      isParsed = true;
  }

  /**
   * Writes each entry as key=value, indented by loop tabs. Then, for every value containing '%',
   * it prints a "Decoded" header and recurses one level deeper on a map parsed from that value,
   * which unfolds maps nested by SetValAlias; any other value containing '%' is parsed the same
   * way.
   */
  private void PrintDecodedMap(ObKeyValMap map, OutputStream out, int loop) throws IOException
  {
    ArrayList<String> keylist = new ArrayList<String>();
    map.Parse();
    Set<String> set = map.keySet();
    Iterator<String> iter = set.iterator();
    StringBuilder strBld= new StringBuilder();
    while(iter.hasNext())
    {
      String key=iter.next().toString();
      String value= map.get(key);
      for(int i= 0;i<loop;i++)
      {
       strBld.append("\t");
      }
      strBld.append(key);
	  strBld.append('=');
	  strBld.append(value);
	  strBld.append('\n');

	  if(value.indexOf('%') != -1)
      {
         keylist.add(key);
      }
    }
    out.write(strBld.toString().getBytes());
    ListIterator<String> listiter= keylist.listIterator();

    while(listiter.hasNext())
    {
      int depth=loop+1;
      String keyTemp=listiter.next().toString();
      for(int i= 0;i<depth;i++)
      {
        out.write("\t".getBytes());
      }
      out.write("Decoded ".getBytes());
  	out.write(keyTemp.getBytes());
  	out.write("\n".getBytes());
      ObKeyValMap mapTemp= new ObKeyValMap(map.get(keyTemp));
      PrintDecodedMap(mapTemp,out,depth);
    }
  }

  /**
   * Same walk as the three-argument form, with tabs written before the per-level indent on every
   * line.
   */
  private void PrintDecodedMap(ObKeyValMap map, OutputStream out, int loop, String tabs) throws IOException
  {
    ArrayList<String> keylist = new ArrayList<String>();
    map.Parse();
    Set<String> set= map.keySet();
    Iterator<String> iter= set.iterator();
    StringBuilder strBld= new StringBuilder();
    while(iter.hasNext())
    {
      String key=iter.next().toString();
      String value=map.get(key);
      strBld.append(tabs);
      for(int i= 0;i<loop;i++)
      {
        strBld.append("\t");
      }
      strBld.append(key);
	  strBld.append('=');
	  strBld.append(value);
	  strBld.append('\n');

	  if(value.indexOf('%') != -1)
        keylist.add(key);
    }
    out.write(strBld.toString().getBytes());
    ListIterator<String> listiter= keylist.listIterator();
    while(listiter.hasNext())
    {
      int depth=loop+1;
      String keyTemp=listiter.next().toString();
      out.write(tabs.getBytes());
      for(int i= 0;i<depth;i++)
      {
        out.write("\t".getBytes());
      }
      out.write("Decoded ".getBytes());
  	  out.write(keyTemp.getBytes());
  	  out.write("\n".getBytes());
      ObKeyValMap mapTemp= new ObKeyValMap(map.get(keyTemp));
      PrintDecodedMap(mapTemp,out,depth,tabs);
    }
  }

  private void removeDuplicateVal(String key)
  {
    // Checks only the first occurrence of "key=" and deletes it, with its trailing space, only
    // when it starts the string or follows a space. Example: in "a=1 b=2 c=3" with key b, the
    // match is at 4 and the space at 7, and deleting 4..7 leaves "a=1 c=3"; for "a=1 b=2" the tail
    // is cut to the end, leaving "a=1 ".
    String validKey = key + "=";
    int index = _keyValString.indexOf(validKey);

    if(index != -1)
    {
      int spIndex = _keyValString.indexOf(" ",index);

      if(spIndex != -1)
      {
        if(index == 0 || _keyValString.charAt(index-1) == ' ')
        {
            _keyValString.delete(index,spIndex+1);
        }
      }
      else
      {
        if(index == 0 || _keyValString.charAt(index-1) == ' ')
        {
            _keyValString.delete(index,_keyValString.length());
        }
      }
    }
  }

}
