package oracle.security.am.asdk.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A named catalog that may hold CompoundList and ValNameList children in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "ParamsCtlg")
public class ParamsCtlg {

    @XmlElementRefs({
        @XmlElementRef(name = "CompoundList", namespace = "http://www.brivavel.com", type = CompoundList.class),
        @XmlElementRef(name = "ValNameList", namespace = "http://www.brivavel.com", type = ValNameList.class)
    })
    protected List<Object> content;
    @XmlAttribute(name = "CtlgName", required = true)
    protected String ctlgName;

    /**
     * Gets the value of the compoundList property.
     *
     * @return possible object is {@link CompoundList }
     *
     */
    public CompoundList getCompoundList() {

        // The cast only works because getContent creates an ArrayList; a different list
        // implementation would fail here.
        ArrayList contents = (ArrayList) this.getContent();
        
        Iterator it = contents.iterator();
        while(it.hasNext()){
            Object list = it.next();
            // Returns the first CompoundList found; when there is none, a new detached instance is
            // returned and it is not added to the content.
            if(list instanceof CompoundList)
            return (CompoundList)list;
           
        }
       return (new CompoundList());
    }

    /**
     * Sets the value of the compoundList property.
     *
     * @param value allowed object is {@link CompoundList }
     *
     */
    public void setCompoundList(CompoundList value) {
         
        // Appends to the list instead of replacing, so calling this again adds another
        // CompoundList after the first one.
        this.getContent().add(value);
    }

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
     * {@link CompoundList }
     * {@link ValNameList }
     *
     *
     */
    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        
        return this.content;
    }

    /**
     * Gets the value of the ctlgName property.
     *
     */
    public String getCtlgName() {
        return ctlgName;
    }

    /**
     * Sets the value of the ctlgName property.
     *
     */
    public void setCtlgName(String value) {
        this.ctlgName = value;
    }
}
