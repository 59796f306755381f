package oracle.security.am.asdk.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The JAXB binding for a named list whose mixed content holds ValList, ValNameList and SimpleList
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "CompoundList")
public class CompoundList {

    @XmlElementRefs({
        @XmlElementRef(name = "ValList", namespace = "http://www.brivavel.com", type = ValList.class),
        @XmlElementRef(name = "ValNameList", namespace = "http://www.brivavel.com", type = ValNameList.class),
        @XmlElementRef(name = "SimpleList", namespace = "http://www.brivavel.com", type = SimpleList.class)
    })
    protected List<Object> content;
    // Required in the schema, although the setter accepts any value including null.
    @XmlAttribute(name = "ListName", required = true)
    protected String listName;

    /**
     * Gets the value of the content property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the content property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getContent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ValList }
     * {@link ValNameList }
     * {@link SimpleList }
     *
     *
     */
    public List<Object> getContent() {
        // The list is created lazily, so this never returns null and callers can add to it
        // directly.
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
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
