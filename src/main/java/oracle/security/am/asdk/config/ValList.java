package oracle.security.am.asdk.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An ordered, named list of members.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "valListMember"
})
@XmlRootElement(name = "ValList")
public class ValList {

    @XmlElement(name = "ValListMember")
    protected List<ValListMember> valListMember;
    @XmlAttribute(name = "ListName", required = true)
    protected String listName;

    /**
     * Gets the value of the valListMember property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getValListMember().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ValListMember }
     *
     *
     */
    public List<ValListMember> getValListMember() {
        if (valListMember == null) {
            valListMember = new ArrayList<ValListMember>();
        }
        return this.valListMember;
    }
    
    public ValListMember getValListLastMember(){
        // Returns the most recently added member, or null when the list is absent or empty.
        return valListMember != null && valListMember.size() >0 ? this.valListMember.get(valListMember.size() -1) : null;
    }

    // Despite the name, this appends a member instead of replacing the list.
    public void setValListMember(ValListMember value) {
        if (valListMember == null) {
            valListMember = new ArrayList<ValListMember>();
        }
         valListMember.add(value);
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
}
