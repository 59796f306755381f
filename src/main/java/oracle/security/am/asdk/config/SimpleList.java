package oracle.security.am.asdk.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds exactly one required name/value pair.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "nameValPair"
})
@XmlRootElement(name = "SimpleList")
public class SimpleList {

    @XmlElement(name = "NameValPair", required = true)
    protected NameValPair nameValPair;

    /**
     * Gets the value of the nameValPair property.
     *
     * @return possible object is {@link NameValPair }
     *
     */
    public NameValPair getNameValPair() {
        return nameValPair;
    }

    /**
     * Sets the value of the nameValPair property.
     *
     * @param value allowed object is {@link NameValPair }
     *
     */
    public void setNameValPair(NameValPair value) {
        this.nameValPair = value;
    }
}
