/*
 * Binds one XML element whose two attributes map straight onto the fields, because field access is
 * chosen. The getters and setters serve Java callers; JAXB does not go through them.
 */
package oracle.security.am.asdk.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One named value, written as attributes: &lt;NameValPair ParamName="id" Value="x"/&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "NameValPair")
public class NameValPair {

    /**
     * Without schema validation, JAXB does not enforce required, so a missing attribute leaves the
     * field null.
     */
    @XmlAttribute(name = "ParamName", required = true)
    protected String paramName;
    @XmlAttribute(name = "Value", required = true)
    protected String value;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String value) {
        this.paramName = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
