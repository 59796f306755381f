/*
 * Binds one XML element to its single Value attribute by field access; the accessors are for Java
 * callers.
 */
package oracle.security.am.asdk.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One member of a ValList, written as &lt;ValListMember Value="primaryServer1"/&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ValListMember")
public class ValListMember {

    /**
     * Left null when the attribute is absent and no schema validation runs.
     */
    @XmlAttribute(name = "Value", required = true)
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
