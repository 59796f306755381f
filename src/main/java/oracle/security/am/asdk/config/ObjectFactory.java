package oracle.security.am.asdk.config;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory that JAXB uses to build instances of every bound type in this package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: oracle.security.am.asdk.config
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ValList }
     *
     */
    public ValList createValList() {
        return new ValList();
    }

    /**
     * Create an instance of {@link ValNameList }
     *
     */
    public ValNameList createValNameList() {
        return new ValNameList();
    }

    /**
     * Create an instance of {@link NameValPair }
     *
     */
    public NameValPair createNameValPair() {
        return new NameValPair();
    }

    /**
     * Create an instance of {@link SimpleList }
     *
     */
    public SimpleList createSimpleList() {
        return new SimpleList();
    }

    /**
     * Create an instance of {@link CompoundList }
     *
     */
    public CompoundList createCompoundList() {
        return new CompoundList();
    }

    /**
     * Create an instance of {@link ValListMember }
     *
     */
    public ValListMember createValListMember() {
        return new ValListMember();
    }

    /**
     * Create an instance of {@link ParamsCtlg }
     *
     */
    public ParamsCtlg createParamsCtlg() {
        return new ParamsCtlg();
    }
}
