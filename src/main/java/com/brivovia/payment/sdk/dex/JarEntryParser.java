/*
 * Decrypts an entry config file with SecurityUtil and pull-parses it. A project tag supplies
 * minspace and a version that is written into CommonConst.CLIENT_PARAM_KEY_VE, jarApi tags map a
 * Commands value to a dispatcher name, and entry tags map a dispatcher name to its entry class and
 * jar file, kept in document order. parse must run before the getters, which return null until a
 * parse with a non-empty path has started. Each such parse replaces both maps, but minSpaceMb
 * keeps its previous value when minspace is absent.
 */
package com.brivovia.payment.sdk.dex;

import android.text.TextUtils;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.sdk.common.CommonConst;
import com.brivovia.payment.sdk.utils.SecurityUtil;
import com.brivovia.payment.sdk.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class JarEntryParser {
    private final static String TAG = "JarEntryParser";
    private static final String TAG_PROJECT = "project";
    private static final String ATTR_VE = "ve";
    private static final String ATTR_MINSPACE = "minspace";
    private static final String TAG_JAR_API = "jarApi";
    private static final String ATTR_NAME = "name";
    /**
     * Used as an attribute name on jarApi tags, holding the dispatcher name; the same text also
     * names the entry tag through TAG_ENTRY_PATH.
     */
    private static final String TAG_ENTRY = "entry";
    private static final String TAG_ENTRY_PATH = "entry";
    private static final String ATTR_ENTRY_NAME = "name";
    private static final String ATTR_ENTRY_CLASS = "entryclass";
    private static final String ATTR_ENTRY_JAR = "entryjar";
    private HashMap<Commands, String> commandEntries;
    private LinkedHashMap<String, DispatcherPath> dispatcherPaths;
    /**
     * Stays 2 unless a project tag carries minspace.
     */
    private int minSpaceMb = 2;

    public JarEntryParser() {
    }

    /**
     * 读取加密过的配置文件内容并解密
     */
    private String readDecryptedXml(String path) throws IOException {
        // Every failure, including decryption errors, is rethrown as an IOException with a fixed
        // message and without the original cause.
        String xml = null;
        try {
            FileInputStream iStream = new FileInputStream(new File(path));
            byte[] res = StreamUtil.readBytes(iStream);
            // 解密
            xml = SecurityUtil.decrypt(res);
        } catch (FileNotFoundException e) {
            throw new IOException("找不到XML文件或文件不可读");
        } catch (IOException e) {
            throw new IOException("entry.xml读取错误");
        }catch (Exception e) {
            throw new IOException("entry.xml读取错误(格式)");
        }
        return xml;
    }

    public int getMinSpaceMb() {
        return minSpaceMb;
    }

    /**
     * 解析路径下的xml文件
     *
     * @param fName
     */
    public void parse(String fName) throws IOException, XmlPullParserException {
        String xml = null;
        // A null or empty path returns without touching the maps, so earlier results, or null,
        // remain.
        if (!TextUtils.isEmpty(fName)) {
            commandEntries = new HashMap<Commands, String>();
            dispatcherPaths = new LinkedHashMap<String, DispatcherPath>();
            xml = readDecryptedXml(fName);
            if (xml != null) {
                try {
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setValidating(false);
                    XmlPullParser xmlPullParser = factory.newPullParser();
                    xmlPullParser.setInput(new StringReader(xml));

                    // -1 matches no event type, so the first pass only advances the parser to its
                    // first event.
                    int eventType = -1;
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            String name = xmlPullParser.getName();
                            if (TAG_PROJECT.equals(name)) {
                                // 首先解析project属性
                                String v = xmlPullParser.getAttributeValue(null, ATTR_VE);
                                String m = xmlPullParser.getAttributeValue(null, ATTR_MINSPACE);
                                if (m != null)
                                    minSpaceMb = Integer.parseInt(m);
                                // The shared version is overwritten even when ve is absent, in
                                // which case it becomes null.
                                CommonConst.CLIENT_PARAM_KEY_VE = v;
                            } else if (TAG_JAR_API.equals(name)) {
                                // 接着解析tag
                                String cmdName = xmlPullParser.getAttributeValue(null, ATTR_NAME);
                                String tagName = xmlPullParser.getAttributeValue(null, TAG_ENTRY);
                                // 检验解析出来的值
                                if (Commands.getCommand(cmdName) == null) {
                                    throw new XmlPullParserException("找不到配置文件定义的接口,配置文件错误");
                                }
                                // For a repeated jarApi name, the last tag wins.
                                commandEntries.put(Commands.getCommand(cmdName), tagName);
                            } else if (TAG_ENTRY_PATH.equals(name)) {
                                // tag对应的dispatcher信息
                                DispatcherPath dp = new DispatcherPath();
                                String name2;
                                String class2;
                                String jar2;
                                name2 = xmlPullParser.getAttributeValue(null, ATTR_ENTRY_NAME);
                                class2 = xmlPullParser.getAttributeValue(null, ATTR_ENTRY_CLASS);
                                jar2 = xmlPullParser.getAttributeValue(null, ATTR_ENTRY_JAR);
                                dp.entryClass = class2;
                                dp.entryjar = jar2;
                                // A repeated entry name replaces the stored path but keeps its
                                // first position in iteration order.
                                dispatcherPaths.put(name2, dp);
                            }
                        }
                        eventType = xmlPullParser.next();
                    }
                } catch (IOException e) {
                    throw new IOException("读取Jar配置文件出错");
                } catch (XmlPullParserException e) {
                    throw new XmlPullParserException("解析Jar配置文件出错");
                }
            }
        }
    }

    public HashMap<Commands, String> getCommandEntries() {
        return commandEntries;
    }

    public LinkedHashMap<String, DispatcherPath> getDispatcherPaths() {
        return dispatcherPaths;
    }

    /**
     * Reads the static shared value, not a field of this parser, so it reflects the latest project
     * tag parsed by any instance, or the default.
     */
    public String getVersion() {
        return CommonConst.CLIENT_PARAM_KEY_VE;
    }

    /**
     * Holds one entry tag's class and jar names; either is null when its attribute is missing.
     */
    public class DispatcherPath {
        public String entryClass;
        public String entryjar;
    }

}
