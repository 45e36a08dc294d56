/*
 * Reads an event-mapping XML file into an EventMappingXMLBean holding three things: the version
 * string, one description bean per enabled event type, and one description bean per event id taken
 * from three id lists. getEventMappingFromXml parses the DOM and uses the two list helpers to
 * collect the child texts under ETYPE_ENABLE, EID_ENABLE, EID_PLAYABLE, POS_STATISTICS_EID and
 * COUNTER_EID. For each entry it finds the matching ETYPE_<n> or EID_<n> element, and
 * addLanguageXMLETypeNode or addLanguageXMLE_IdNode copies that element's per-language child
 * texts. Event-id beans are then tagged with a support type according to the lists they appear in.
 * Any failure is logged, and the bean is returned as filled so far.
 */
package tw.com.quarotor.eventmapping.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tw.com.quarotor.eventmapping.bean.EventMappingXMLBean;
import tw.com.quarotor.eventmapping.bean.EventMappingXMLEIdDescriptionBean;
import tw.com.quarotor.eventmapping.bean.EventMappingXMLETypeDescriptionBean;

/**
 * Has only static final fields and static methods, so it holds no state between calls; the only
 * outside state it reads is the default locale.
 */
public class XmlUtil {

    private static final String TAG = "XmlUtil";

    // Support types assigned to event ids
    private static final int isSupportRPB = 1;
    /**
     * These values are written through setSupportType. When an id is in several lists, the later
     * check in getEventMappingFromXml overwrites the earlier one, so the larger value here wins.
     */
    private static final int isSupportPos = 2;
    private static final int isSupportCounter = 3;


    /**
     * Element names of the per-language children inside each ETYPE_<n> and EID_<n> node. The
     * switch statements compare them case-sensitively, so a child named en instead of EN is
     * ignored.
     */
    private static final String TAI_TAG = "TAI";
    private static final String NLD_TAG = "NLD";
    private static final String SRL_TAG = "SRL";
    private static final String PRS_TAG = "PRS";
    private static final String CZH_TAG = "CZH";
    private static final String DAN_TAG = "DAN";
    private static final String HUN_TAG = "HUN";
    private static final String ITA_TAG = "ITA";
    private static final String HEB_TAG = "HEB";
    private static final String ARB_TAG = "ARB";
    private static final String TC_TAG = "TC";
    private static final String EN_TAG = "EN";
    private static final String JPN_TAG = "JPN";
    private static final String SC_TAG = "SC";
    private static final String FRA_TAG = "FRA";
    private static final String PTU_TAG = "PTU";
    private static final String GEM_TAG = "GEM";
    private static final String POL_TAG = "POL";
    private static final String SPN_TAG = "SPN";
    private static final String RUS_TAG = "RUS";
    /**
     * Compared with the trimmed display name of the default locale, which the platform renders in
     * that locale's own language. Unlike most other tags, which go through isDefaultLanguage, this
     * needs an exact text match.
     */
    private static final String TC_LANGUAGE = "中文(台灣)";
    private static final String JPN_LANGUAGE = "日本語(日本)";

    /**
     * Never returns null. On a missing file, malformed XML, a missing element or a non-numeric id,
     * the Throwable catch logs the error and the caller gets whatever fields were set before the
     * failure, for example only the version.
     */
    public static EventMappingXMLBean getEventMappingFromXml(String fileName) {

        // Created before the try so that it can still be returned when parsing fails partway.
        EventMappingXMLBean eventMappingXMLBean = new EventMappingXMLBean();

        FileInputStream fileInputStream = null;
        File file = new File(fileName);
        try {
            fileInputStream = new FileInputStream(file);

            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // This flag only takes effect when the parser validates against a DTD, so whitespace
            // text nodes can still appear between elements; every helper below therefore skips
            // #text children itself.
            documentBuilderFactory.setIgnoringElementContentWhitespace(true);
            // Turning off external entities stops references in the file from pulling in other
            // files or URLs. A parser that rejects these feature names throws here, and parsing
            // then continues with its defaults.
            try {
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // parser does not support these features
            }
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            // With a null system id there is no base location, so relative references inside the
            // file cannot be resolved.
            Document document = documentBuilder.parse(fileInputStream, null);

            // Only the first VERSION element is read. If none exists, item(0) is null and the call
            // throws into the outer catch, leaving the bean empty.
            eventMappingXMLBean.setVersion(document.getElementsByTagName("VERSION").item(0).getTextContent());

            // Each list holds the untrimmed text of the wrapper's element children in document
            // order, e.g. ["1", "4"] for two children holding 1 and 4.
            ArrayList<String> etypeEnableArrayList = getLanguageXMLNodeValue(document.getElementsByTagName("ETYPE_ENABLE"));

            ArrayList<String> posEnableArrayList = getPosStaticXMLNodeValue(document.getElementsByTagName("POS_STATISTICS_EID"));

            ArrayList<String> counterEnableArrayList = getPosStaticXMLNodeValue(document.getElementsByTagName("COUNTER_EID"));


            ArrayList eventMappingXMLETypeDescriptionBeanArrayList = new ArrayList();
            EventMappingXMLETypeDescriptionBean eventMappingXMLETypeDescriptionBean;
            // The tag name is built from the parsed number, so an entry " 07 " is trimmed, parsed
            // to 7 and looked up as ETYPE_7.
            for(String tempETypes : etypeEnableArrayList) {
                eventMappingXMLETypeDescriptionBean = new EventMappingXMLETypeDescriptionBean();
                eventMappingXMLETypeDescriptionBean.setE_type(Integer.valueOf(tempETypes.trim()));
                // If the ETYPE_<n> element is missing, item(0) is null and the helper throws on
                // getChildNodes, which ends all parsing at the outer catch.
                eventMappingXMLETypeDescriptionBeanArrayList.add(addLanguageXMLETypeNode(document.getElementsByTagName("ETYPE_" + eventMappingXMLETypeDescriptionBean.getE_type()).item(0), tempETypes));
            }
            eventMappingXMLBean.setETypeEnable(eventMappingXMLETypeDescriptionBeanArrayList);

            ArrayList<String> eIdEnable = getLanguageXMLNodeValue(document.getElementsByTagName("EID_ENABLE"));

            // Playable ids are not added as beans themselves; they only mark beans already built
            // from the other three lists.
            ArrayList<String> ePlayableEnable = getLanguageXMLNodeValue(document.getElementsByTagName("EID_PLAYABLE"));


            // A raw list that collects EventMappingXMLEIdDescriptionBean objects, which the
            // tagging loop below casts back.
            ArrayList eventMappingXMLEIdDescriptionBeanArrayList = new ArrayList();
            EventMappingXMLEIdDescriptionBean eventMappingXMLEIdDescriptionBean;
            for(String tempEIds : eIdEnable) {
                // An empty entry would look up the tag EID_ and then fail in Integer.valueOf, so
                // it is passed over.
                if(tempEIds.equals("")) {

                } else {
                    // The lookup takes the first EID_<id> element anywhere in the document, not
                    // only under the list wrapper.
                    eventMappingXMLEIdDescriptionBeanArrayList.add(addLanguageXMLE_IdNode(document.getElementsByTagName("EID_" + tempEIds).item(0), tempEIds));
                }
            }

            // Position and counter ids are appended after the enabled ids. An id listed in both
            // EID_ENABLE and POS_STATISTICS_EID therefore yields two beans with the same id, and
            // the loop below tags both of them identically.
            for(String tempEIds : posEnableArrayList) {
                if(tempEIds.equals("")) {

                } else {
                    eventMappingXMLEIdDescriptionBeanArrayList.add(addLanguageXMLE_IdNode(document.getElementsByTagName("EID_" + tempEIds).item(0), tempEIds));
                }
            }

            for(String tempEIds : counterEnableArrayList) {
                if(tempEIds.equals("")) {

                } else {
                    eventMappingXMLEIdDescriptionBeanArrayList.add(addLanguageXMLE_IdNode(document.getElementsByTagName("EID_" + tempEIds).item(0), tempEIds));
                }
            }


            // Three passes run per bean in a fixed order: playable sets 1, position sets 2,
            // counter sets 3, and each later match overwrites the earlier one. For example, id 9
            // in both EID_PLAYABLE and COUNTER_EID ends with support type 3, while an id in none
            // of the lists keeps the bean's default.
            for(int i = 0; i < eventMappingXMLEIdDescriptionBeanArrayList.size(); i++) {
                eventMappingXMLEIdDescriptionBean = (EventMappingXMLEIdDescriptionBean)eventMappingXMLEIdDescriptionBeanArrayList.get(i);
                for(int j = 0; j < ePlayableEnable.size(); j++) {
                    // The comparison is by int value, so "07" in the list matches id 7. Entries
                    // that do not parse as integers throw into the outer catch.
                    if (eventMappingXMLEIdDescriptionBean.getE_id() == Integer.valueOf(ePlayableEnable.get(j)).intValue())
                    {
                        eventMappingXMLEIdDescriptionBean.setSupportType(isSupportRPB);
                        eventMappingXMLEIdDescriptionBeanArrayList.set(i, eventMappingXMLEIdDescriptionBean);
                    }
                }

                for(int j = 0; j < posEnableArrayList.size(); j++) {
                    if (eventMappingXMLEIdDescriptionBean.getE_id() == Integer.valueOf(posEnableArrayList.get(j)).intValue())
                    {
                        eventMappingXMLEIdDescriptionBean.setSupportType(isSupportPos);
                        eventMappingXMLEIdDescriptionBeanArrayList.set(i, eventMappingXMLEIdDescriptionBean);
                    }
                }

                for (int j = 0; j < counterEnableArrayList.size(); j++) {
                    if (eventMappingXMLEIdDescriptionBean.getE_id() == Integer.valueOf(counterEnableArrayList.get(j)).intValue()) {
                        eventMappingXMLEIdDescriptionBean.setSupportType(isSupportCounter);
                        eventMappingXMLEIdDescriptionBeanArrayList.set(i, eventMappingXMLEIdDescriptionBean);
                    }
                }

            }

            // Set last, so if anything above throws, the bean has no id list but may already have
            // its version and type list.
            eventMappingXMLBean.setEIdEnable(eventMappingXMLEIdDescriptionBeanArrayList);
        } catch (Throwable e)
        {
            // Catching Throwable covers parser, I/O, null and number-format failures alike; a
            // caller can detect failure only from unset fields.
            Log.e("read error:",e.toString());
        }
        return eventMappingXMLBean;

    }

    /**
     * Collects the text of each element child of the first node in the list. The caller's list
     * must be non-empty: with no match, rootNode is null and getChildNodes throws.
     */
    private static ArrayList<String> getLanguageXMLNodeValue(NodeList nodeListTemp) {
        Node rootNode = nodeListTemp.item(0);

        ArrayList<String> tempList = new ArrayList<>();

        NodeList nodeList = rootNode.getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node tempNode = nodeList.item(i);
            // Skips whitespace and other text between child elements. Comment nodes are not
            // skipped here, but they have no children, so the next check drops them along with
            // empty elements such as <X/>.
            if (tempNode.getNodeName().toLowerCase().equals("#text")) {
                continue;
            }
            if (tempNode.hasChildNodes()) {
                // getTextContent joins all descendant text, so a child with nested elements
                // contributes the combined text of its whole subtree.
                tempList.add(tempNode.getTextContent());
            }
        }

        return tempList;
    }

    /**
     * Uses the same collection rule as getLanguageXMLNodeValue and serves the POS_STATISTICS_EID
     * and COUNTER_EID lists.
     */
    private static ArrayList<String> getPosStaticXMLNodeValue(NodeList nodeListTemp) {
        Node rootNode = nodeListTemp.item(0);

        ArrayList<String> tempList = new ArrayList<>();

        NodeList nodeList = rootNode.getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node tempNode = nodeList.item(i);
            if (tempNode.getNodeName().toLowerCase().equals("#text")) {
                continue;
            }
            if (tempNode.hasChildNodes()) {
                tempList.add(tempNode.getTextContent());
            }
        }

        return tempList;
    }

    /**
     * Copies each known language child into the bean and picks a description: EN always sets it,
     * and other tags set it only when the default locale matches. Children are visited in document
     * order and each match overwrites, so the last matching child wins. With TC before EN on a
     * matching device the description ends as the EN text; with EN before TC it ends as the TC
     * text.
     */
    private static EventMappingXMLEIdDescriptionBean addLanguageXMLE_IdNode(Node rootNode, String eId) {
        EventMappingXMLEIdDescriptionBean eventMappingXMLEIdDescriptionBean = new EventMappingXMLEIdDescriptionBean();

        // Non-numeric text throws NumberFormatException here, which the caller's catch handles.
        eventMappingXMLEIdDescriptionBean.setE_id(Integer.valueOf(eId.trim()));

        NodeList nodeList = rootNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node tempNode = nodeList.item(i);

            if(tempNode.getNodeName().toLowerCase().equals("#text")) {
                continue;
            }

            if (tempNode.hasChildNodes()) {
                String tempValue = tempNode.getTextContent();
                switch (tempNode.getNodeName()) {
                    case TC_TAG:
                        eventMappingXMLEIdDescriptionBean.setTC(tempValue);
                        if(Locale.getDefault().getDisplayName().trim().equals(TC_LANGUAGE)) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case JPN_TAG:
                        eventMappingXMLEIdDescriptionBean.setJP(tempValue);
                        if(Locale.getDefault().getDisplayName().trim().equals(JPN_LANGUAGE)) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case SC_TAG:
                        eventMappingXMLEIdDescriptionBean.setSC(tempValue);
                        // Simplified Chinese needs both language zh and the country of
                        // Locale.CHINA. A zh device with any other country, e.g. zh-HK, leaves the
                        // description to the other tags.
                        if(isDefaultLanguage("zh") && Locale.getDefault().getCountry().equals(Locale.CHINA.getCountry())) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case FRA_TAG:
                        eventMappingXMLEIdDescriptionBean.setFRA(tempValue);
                        if(isDefaultLanguage("fr")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case GEM_TAG:
                        eventMappingXMLEIdDescriptionBean.setGEM(tempValue);
                        if(isDefaultLanguage("de")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case POL_TAG:
                        eventMappingXMLEIdDescriptionBean.setPOL(tempValue);
                        if(isDefaultLanguage("pl")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case PTU_TAG:
                        eventMappingXMLEIdDescriptionBean.setPTU(tempValue);
                        if(isDefaultLanguage("pt")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case SPN_TAG:
                        eventMappingXMLEIdDescriptionBean.setSPN(tempValue);
                        if(isDefaultLanguage("es")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case RUS_TAG:
                        eventMappingXMLEIdDescriptionBean.setRUS(tempValue);
                        if(isDefaultLanguage("ru")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case ARB_TAG:
                        eventMappingXMLEIdDescriptionBean.setARB(tempValue);
                        if(isDefaultLanguage("ar")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case HEB_TAG:
                        eventMappingXMLEIdDescriptionBean.setHEB(tempValue);
                        if(isDefaultLanguage("he")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case HUN_TAG:
                        eventMappingXMLEIdDescriptionBean.setHUN(tempValue);
                        if(isDefaultLanguage("hu")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case ITA_TAG:
                        eventMappingXMLEIdDescriptionBean.setITA(tempValue);
                        if(isDefaultLanguage("it")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case CZH_TAG:
                        eventMappingXMLEIdDescriptionBean.setCZH(tempValue);
                        if(isDefaultLanguage("cs")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case DAN_TAG:
                        eventMappingXMLEIdDescriptionBean.setDAN(tempValue);
                        if(isDefaultLanguage("da")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case TAI_TAG:
                        eventMappingXMLEIdDescriptionBean.setTAI(tempValue);
                        if(isDefaultLanguage("th")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case NLD_TAG:
                        eventMappingXMLEIdDescriptionBean.setNLD(tempValue);
                        if(isDefaultLanguage("nl")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case SRL_TAG:
                        eventMappingXMLEIdDescriptionBean.setSRL(tempValue);
                        if(isDefaultLanguage("sr")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case PRS_TAG:
                        eventMappingXMLEIdDescriptionBean.setPRS(tempValue);
                        if(isDefaultLanguage("fa")) {
                            eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        }
                        break;
                    case EN_TAG:
                        eventMappingXMLEIdDescriptionBean.setEN(tempValue);
                        // This assignment is unconditional, which makes English the fallback, but
                        // it still loses to a matching language tag that appears after it.
                        eventMappingXMLEIdDescriptionBean.setDescription(tempValue);
                        break;
                    // Unknown child names are ignored, so adding a language needs both a case here
                    // and a setter on the bean.
                    default:
                        break;
                }
            }
        }

        return eventMappingXMLEIdDescriptionBean;
    }

    /**
     * Works like addLanguageXMLE_IdNode but sets no description, so type beans carry only the raw
     * per-language texts; when a tag repeats, the last one is kept.
     */
    private static EventMappingXMLETypeDescriptionBean addLanguageXMLETypeNode(Node rootNode, String eType) {
        EventMappingXMLETypeDescriptionBean eventMappingXMLETypeDescriptionBean = new EventMappingXMLETypeDescriptionBean();

        eventMappingXMLETypeDescriptionBean.setE_type(Integer.valueOf(eType.trim()));

        NodeList nodeList = rootNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node tempNode = nodeList.item(i);

            if(tempNode.getNodeName().toLowerCase().equals("#text")) {
                continue;
            }

            if (tempNode.hasChildNodes()) {
                String tempValue = tempNode.getTextContent();
                switch (tempNode.getNodeName()) {
                    case TC_TAG:
                        eventMappingXMLETypeDescriptionBean.setTC(tempValue);
                        break;
                    case JPN_TAG:
                        eventMappingXMLETypeDescriptionBean.setJP(tempValue);
                        break;
                    case SC_TAG:
                        eventMappingXMLETypeDescriptionBean.setSC(tempValue);
                        break;
                    case FRA_TAG:
                        eventMappingXMLETypeDescriptionBean.setFRA(tempValue);
                        break;
                    case GEM_TAG:
                        eventMappingXMLETypeDescriptionBean.setGEM(tempValue);
                        break;
                    case POL_TAG:
                        eventMappingXMLETypeDescriptionBean.setPOL(tempValue);
                        break;
                    case PTU_TAG:
                        eventMappingXMLETypeDescriptionBean.setPTU(tempValue);
                        break;
                    case SPN_TAG:
                        eventMappingXMLETypeDescriptionBean.setSPN(tempValue);
                        break;
                    case RUS_TAG:
                        eventMappingXMLETypeDescriptionBean.setRUS(tempValue);
                        break;
                    case ARB_TAG:
                        eventMappingXMLETypeDescriptionBean.setARB(tempValue);
                        break;
                    case HEB_TAG:
                        eventMappingXMLETypeDescriptionBean.setHEB(tempValue);
                        break;
                    case HUN_TAG:
                        eventMappingXMLETypeDescriptionBean.setHUN(tempValue);
                        break;
                    case ITA_TAG:
                        eventMappingXMLETypeDescriptionBean.setITA(tempValue);
                        break;
                    case CZH_TAG:
                        eventMappingXMLETypeDescriptionBean.setCZH(tempValue);
                        break;
                    case DAN_TAG:
                        eventMappingXMLETypeDescriptionBean.setDAN(tempValue);
                        break;
                    case TAI_TAG:
                        eventMappingXMLETypeDescriptionBean.setTAI(tempValue);
                        break;
                    case NLD_TAG:
                        eventMappingXMLETypeDescriptionBean.setNLD(tempValue);
                        break;
                    case SRL_TAG:
                        eventMappingXMLETypeDescriptionBean.setSRL(tempValue);
                        break;
                    case PRS_TAG:
                        eventMappingXMLETypeDescriptionBean.setPRS(tempValue);
                        break;
                    case EN_TAG:
                        eventMappingXMLETypeDescriptionBean.setEN(tempValue);
                        break;
                    default:
                        break;
                }
            }
        }

        return eventMappingXMLETypeDescriptionBean;
    }

    /**
     * new Locale(code).getLanguage() returns the form the platform stores, which for some codes
     * such as he differs from the input, so both sides are compared in the same form.
     */
    private static boolean isDefaultLanguage(String language) {
        return Locale.getDefault().getLanguage().equals(new Locale(language).getLanguage());
    }
}
