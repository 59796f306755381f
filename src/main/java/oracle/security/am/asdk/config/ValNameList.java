package oracle.security.am.asdk.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "nameValPair"
})
@XmlRootElement(name = "ValNameList")
public class ValNameList {

    @XmlElement(name = "NameValPair", required = true)
    protected List<NameValPair> nameValPair;
    @XmlAttribute(name = "ListName", required = true)
    protected String listName;

    /**
     * Gets the value of the nameValPair property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the nameValPair property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getNameValPair().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NameValPair }
     *
     *
     */
    public List<NameValPair> getNameValPair() {
        if (nameValPair == null) {
            nameValPair = new ArrayList<NameValPair>();
        }
        return this.nameValPair;
    }

    /**
     * Gets the value of the listName property.
     *
     */
    public String getListName() {
        return listName;
    }

    /**
     * Sets the value of the listName property.
     *
     */
    public void setListName(String value) {
        this.listName = value;
    }

    // Key matching ignores case and the first match wins. A pair whose name is null throws, and a
    // null key never matches.
    public String getValue(String key) {
        List<NameValPair> namevalpairlist = this.getNameValPair();
        NameValPair namevalpairobj = null;
        String param = null;
        for (int idx = 0, length = namevalpairlist.size(); idx < length; idx++) {
            namevalpairobj = namevalpairlist.get(idx);
            param = namevalpairobj.getParamName();
            if (param.equalsIgnoreCase(key)) {
                return (namevalpairobj.getValue());
            }
        }
        return null;
    }
}
