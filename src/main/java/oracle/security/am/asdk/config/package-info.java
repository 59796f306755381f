/**
 * Places every JAXB class of this package in one XML namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://www.brivavel.com", elementFormDefault = XmlNsForm.QUALIFIED)
package oracle.security.am.asdk.config;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
