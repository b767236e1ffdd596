/*
 * Loads dispatchers from jar files shipped in the app's assets and indexes them by command.
 * createDispatchers picks the jar folder, then loadConfiguration either reuses an existing
 * entry.xml or, when it is missing or outdated, empties the jar and odex folders and copies
 * entry.xml and every listed jar out of assets before parsing it. Each jar is opened with a
 * DexClassLoader, its entry class's static getInstance() supplies an IDispatcher, commands are
 * mapped to those dispatchers and each dispatcher is registered with the shared map. Checked
 * loading errors wipe the files and allow at most one retry; lookups return null until a load
 * succeeds.
 */
package com.brivovia.payment.sdk.dex;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.sdk.SdkListener;
import com.brivovia.payment.sdk.SharedVars;
import com.brivovia.payment.sdk.common.CommonConst;
import com.brivovia.payment.sdk.setting.SdkPreference;
import com.brivovia.payment.sdk.utils.CommonUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

public class DexLoader {
    /**
     * Together with UI_FOLDER_NAME, builds the files-dir path used when a project name is stored:
     * filesDir/SDK_FOLDER_NAME/UI_FOLDER_NAME/<project>/jars.
     */
    private static final String SDK_FOLDER_NAME = "ucgamesdk";
    private static final String UI_FOLDER_NAME = "ui";

    /**
     * Names both the jar folder under the cache dir and the assets subfolder the jars and
     * entry.xml are copied from.
     */
    public static final String jarFoldername = "jars";
    private static final String ODEX_FOLDER_NAME = "odex";
    public static final String ENTRY_XML = "entry.xml";

    // 配置文件版本低于此版本时需要重置资源
    private static final String SUPPORTED_VERSION = "2.0.0";


    /**
     * Recomputed by resolveJarDirectory on every createDispatchers and every reset; entryXmlPath
     * is derived from it, so resolveEntryXmlPath must run after any change here.
     */
    private String jarDirPath;
    private String entryXmlPath;

    /**
     * Fixed by init at cacheDir/jars/odex, which places it inside the cache jar folder.
     */
    private String odexDirPath;
    /**
     * Asset-name prefix, "jars" plus the path separator, put in front of entry.xml and each jar
     * name when opening assets.
     */
    private String jarsFolderPrefix;

    private Context context = null;

    /**
     * Command to dispatcher name, as read from the jarApi tags of entry.xml.
     */
    private HashMap<Commands, String> commandEntryNames = null;

    /**
     * Dispatcher name to entry class and jar file, in entry.xml order; that order decides both the
     * copy order and the class loader chain.
     */
    private LinkedHashMap<String, JarEntryParser.DispatcherPath> dispatcherPaths = null;

    private HashMap<String, IDispatcher> dispatchersByName = null;
    /**
     * The map handed back to callers and passed to every dispatcher's register call.
     */
    private HashMap<Commands, IDispatcher> dispatchersByCommand = null;

    private AssetManager assets;

    /**
     * Counts retries made by retryCreate; reset to 0 only in init.
     */
    private int reloadAttempts = 0;

    /**
     * Also reused as the free-space threshold in releaseEntryXml.
     */
    private static final int DEFAULT_RETRY_LIMIT = 1;

    /**
     * Free-space threshold for copying jars; replaced by the minspace value each time entry.xml is
     * loaded.
     */
    private int memoryRequiredMb = 2;


    private static DexLoader instance = null;

    /**
     * If SharedVars.context is not set yet, init leaves context null and createDispatchers calls
     * init again later.
     */
    private DexLoader() {
        init();
    }


    /**
     * 单例模式 实例化一次
     */
    synchronized public static DexLoader getInstance() {
        if (instance == null) {
            instance = new DexLoader();
        }
        return instance;
    }

    /**
     * Set only after every dispatcher is registered; both lookup methods return null while it is
     * false.
     */
    private boolean jarsLoaded = false;

    /**
     * 清除资源
     */
    private void resetResources(boolean installOldVer) {
        // Clearing the stored project name first makes resolveJarDirectory fall back to the cache
        // folder, so after any reset the jars and entry.xml live under cacheDir/jars.
        Log.d("clearRexData", "资源需要重置");
        SdkPreference.setRexProj("");

        resolveJarDirectory();
        resolveEntryXmlPath();
        File f = new File(jarDirPath);
        if (f.exists()) {
            File[] files = f.listFiles();
            // Only plain files are deleted, so the odex subfolder inside the cache jar folder
            // survives as a directory while its files are emptied below.
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        } else {
            f.mkdirs();
        }
        File odex = new File(odexDirPath);
        if (odex.exists()) {
            File[] files = odex.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        } else {
            odex.mkdirs();
        }
    }

    /**
     * 从Jar中读取版本号
     */
    public static String readVersionFromJar(String fileName) {
        // Parses the given path as an encrypted entry config; returns "" when the file is missing
        // or parsing fails, and as a side effect overwrites the shared CommonConst version.
        File f = new File(fileName);
        String rVersion = "";
        if (!f.exists()) {
            return rVersion;
        }
        JarEntryParser parser = new JarEntryParser();
        try {
            parser.parse(fileName);
            // getVersion reads the shared CommonConst value, so a file without a project tag
            // yields whatever version was last set.
            rVersion = parser.getVersion();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rVersion;
    }

    /**
     * 获取Jar包所在路径
     */
    private void resolveJarDirectory() {
        // With no stored project the folder is cacheDir/jars; with project "p" it is
        // filesDir/SDK_FOLDER_NAME/ui/p/jars.
        String proj = SdkPreference.getRexProj();
        if (TextUtils.isEmpty(proj)) {
            jarDirPath = context.getCacheDir().getAbsolutePath() + File.separator + jarFoldername;
            Log.d("setJarPath", "使用cache目录jar->" + jarDirPath);
        } else {
            jarDirPath = context.getFilesDir().getAbsolutePath() + File.separator + SDK_FOLDER_NAME
                    + File.separator + UI_FOLDER_NAME + File.separator + proj + File.separator
                    + jarFoldername;
            Log.d("setJarPath", "使用资源目录jar->" + jarDirPath);
        }
    }

    /**
     * 读取入口类
     */
    private boolean loadEntryXml() throws IOException, XmlPullParserException {
        // Returns true or throws; on success it replaces the command map, the dispatcher paths and
        // memoryRequiredMb.
        JarEntryParser parser = new JarEntryParser();
        parser.parse(entryXmlPath);
        commandEntryNames = parser.getCommandEntries();
        dispatcherPaths = parser.getDispatcherPaths();
        memoryRequiredMb = parser.getMinSpaceMb();
        return true;
    }

    /**
     * 获取入口xml文件所在jar包路径
     */
    private void resolveEntryXmlPath() {
        entryXmlPath = jarDirPath + File.separator + ENTRY_XML;
    }

    /**
     * 从assets释放入口配置xml
     */
    private boolean releaseEntryXml() {
        Log.d("releaseXml", "==releaseXML==");
        // Threshold here is DEFAULT_RETRY_LIMIT, i.e. 1, not memoryRequiredMb.
        if (CommonUtil.isFreeSpaceAbove(DEFAULT_RETRY_LIMIT)) {
            byte[] buf = new byte[1024];
            try {
                // Copied in 1024-byte chunks; createNewFile does nothing if the file exists and
                // FileOutputStream truncates it, so an old file is fully replaced.
                InputStream mIs = assets.open(jarsFolderPrefix + ENTRY_XML);
                File xml = new File(entryXmlPath);
                xml.createNewFile();
                FileOutputStream mOs = new FileOutputStream(xml);
                int len;
                while ((len = mIs.read(buf)) > 0) {
                    mOs.write(buf, 0, len);
                }
                mIs.close();
                mOs.close();
                return true;
            } catch (IOException e) {
                Log.e("releaseXml", "读取entry.xml配置文件失败");
                return false;
            }catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            Log.w("releaseXml", "内存不足，释放xml配置文件失败");
        }
        return false;
    }

    private boolean needsResourceReset() {
        boolean reset = false;
        File xmlFile = new File(entryXmlPath);
        // 检验配置文件是否存在
        if (!xmlFile.exists()) {
            reset = true;
        }
        if (reset) {
            String proj = SdkPreference.getRexProj();
            if (TextUtils.isEmpty(proj)) {
                Log.d("needResetUI", "没有进行过资源释放");
            } else {
                Log.e("needResetUI", "已释放的H5资源文件中缺少entry.xml文件");
            }
        } else {
            // 检验配置文件版本
            try {
                JarEntryParser parser = new JarEntryParser();
                parser.parse(entryXmlPath);
                String xmlVersion = parser.getVersion();
                int cmp = CommonUtil.compareVersion(xmlVersion, SUPPORTED_VERSION);
                // Reset when CommonUtil.compareVersion ranks the file's version below
                // SUPPORTED_VERSION.
                if (cmp < 0) {
                    reset = true;
                }
            } catch (XmlPullParserException e) {
                Log.w("needResetUI", "XML解析错误");
            } catch (IOException e) {
                Log.w("needResetUI", "XML读取错误");
            }
        }
        return reset;
    }

    /**
     * 从assets释放各入口对应的jar包
     */
    private boolean releaseJars() {
        Log.d("releaseJar", "==releaseJar==");
        // memoryRequiredMb comes from the entry.xml just parsed, so loadEntryXml must run before
        // this.
        if (CommonUtil.isFreeSpaceAbove(memoryRequiredMb)) {
            // Jars are copied in entry.xml order; the first failed copy returns false and jars
            // already copied stay on disk.
            Set<String> dpNames = dispatcherPaths.keySet();
            Iterator<String> iterator = dpNames.iterator();
            String dpName;
            JarEntryParser.DispatcherPath dp;
            while (iterator.hasNext()) {
                dpName = iterator.next();
                dp = dispatcherPaths.get(dpName);
                String fname = dp.entryjar;
                byte[] buf = new byte[1024];
                try {
                    InputStream mIs = assets.open(jarsFolderPrefix + fname);
                    File jarFile = new File(jarDirPath + File.separator + fname);
                    jarFile.createNewFile();
                    FileOutputStream mOs = new FileOutputStream(jarFile);
                    int len;
                    while ((len = mIs.read(buf)) > 0) {
                        mOs.write(buf, 0, len);
                    }
                    mIs.close();
                    mOs.close();
                } catch (IOException e) {
                    Log.e("releaseJar", "找不到对应的Jar包,释放失败");
                    return false;
                }catch (RuntimeException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        } else {
            Log.w("releaseJar", String.format("内存不足%dm，释放jar失败", memoryRequiredMb));
            return false;
        }
    }

    private Map<Commands, IDispatcher> retryCreate() {
        // Dropping both maps first means no stale dispatcher survives into the reload.
        if (dispatchersByName != null) {
            dispatchersByName.clear();
            dispatchersByName = null;
        }
        if (dispatchersByCommand != null) {
            dispatchersByCommand.clear();
            dispatchersByCommand = null;
        }
        resetResources(false);
        // With a limit of 1: the first failure moves reloadAttempts from 0 to 1 and retries; a
        // later failure finds 1, not below 1, and returns null until init runs again.
        if (reloadAttempts < DEFAULT_RETRY_LIMIT) {
            reloadAttempts++;
            // Recursive: if the retry fails, its own catch path comes back here and stops on the
            // limit.
            return createDispatchers();
        } else {
            Log.e("reCreate", String.format("达到最大动态加载重试次数：%s,异常停止", DEFAULT_RETRY_LIMIT));
            return null;
        }
    }

    public IDispatcher getDispatcher(Commands cmd) {
        IDispatcher dp = null;
        if (jarsLoaded) {
            // Returns null before a successful load or for a command entry.xml did not map.
            if (dispatchersByCommand != null && dispatchersByCommand.containsKey(cmd)) {
                dp = dispatchersByCommand.get(cmd);
            }
        }
        return dp;
    }

    public IDispatcher getDispatcherByName(String dName) {
        IDispatcher dp = null;
        if (jarsLoaded) {
            // Membership is checked in dispatcherPaths, but the value comes from
            // dispatchersByName, which holds an entry for each of those names once loading
            // succeeds.
            if (dispatcherPaths != null && dispatcherPaths.containsKey(dName)) {
                dp = dispatchersByName.get(dName);
            }
        }
        return dp;
    }

    /**
     * 初始化阶段 初始化所要用到的变量
     */
    public boolean init() {
        boolean initialed = false;
        // Needs SharedVars.context set beforehand; otherwise nothing is initialised and false is
        // returned.
        if (SharedVars.context != null) {
            context = SharedVars.context.getApplicationContext();
            assets = context.getAssets();
            odexDirPath = context.getCacheDir() + File.separator + jarFoldername
                    + File.separator + ODEX_FOLDER_NAME;

            File odexDir = new File(odexDirPath);
            if (!odexDir.exists()) {
                odexDir.mkdirs();
            }

            jarsFolderPrefix = jarFoldername + File.separator;
            // The only place the retry counter is reset.
            reloadAttempts = 0;
            initialed = true;
        }
        return initialed;
    }

    @TargetApi(14)
    public synchronized Map<Commands, IDispatcher> createDispatchers() {
        Log.d("creator", "==creator==");
        // Lazy init for the case where the constructor ran before SharedVars.context was set.
        if (context == null) {
            if (!init()) {
                Log.w("creator", "DexLoader初始化失败");
                return null;
            }
        }
        // After a successful load the same map object is returned on every call.
        if (jarsLoaded && dispatchersByCommand != null) {
            Log.d("creator", "jar包已经加载成功");
            return dispatchersByCommand;
        }
        // A fresh map replaces the old one before loading; on failure retryCreate discards it.
        dispatchersByCommand = new HashMap<Commands, IDispatcher>();
        resolveJarDirectory();
        try {
            // A false result, such as a failed copy or too little space, returns null below
            // without a retry.
            if (loadConfiguration()) {
                dispatchersByName = new HashMap<String, IDispatcher>();
                Set<String> dpNames = dispatcherPaths.keySet();
                Iterator<String> iterator = dpNames.iterator();

                DexClassLoader dCloader = null;
                String dpName;
                JarEntryParser.DispatcherPath dp;
                while (iterator.hasNext()) {
                    dpName = iterator.next();
                    dp = dispatcherPaths.get(dpName);
                    String cls = dp.entryClass;
                    String fname = dp.entryjar;
                    String dexPath = jarDirPath + File.separator + fname;
                    String librarypath = null;
                    // Chains loaders in entry.xml order: for entries A then B, A's loader has the
                    // app loader as parent and B's has A's, so classes in later jars can resolve
                    // classes from earlier ones.
                    ClassLoader parent = dCloader == null ? context.getClassLoader() : dCloader;
                    // No native library path is given; optimized dex output goes to the odex
                    // folder.
                    dCloader = new DexClassLoader(dexPath, odexDirPath, librarypath, parent);
                    Class<?> clazz = dCloader.loadClass(cls);
                    // The entry class must declare a public no-argument getInstance; invoking with
                    // a null receiver works only for a static method.
                    Method getInstance = clazz.getMethod("getInstance");
                    IDispatcher dispatcher = (IDispatcher) getInstance.invoke(null);
                    dispatchersByName.put(dpName, dispatcher);
                }

                Set<Commands> commands = commandEntryNames.keySet();
                Iterator<Commands> cmdIterator = commands.iterator();
                Commands cmd;
                while (cmdIterator.hasNext()) {
                    cmd = cmdIterator.next();
                    dpName = commandEntryNames.get(cmd);
                    // A command naming a dispatcher with no entry tag is treated as a missing
                    // class, which leads to the wipe-and-retry path.
                    if (!dispatchersByName.containsKey(dpName)) {
                        throw new ClassNotFoundException();
                    }
                    IDispatcher dp2 = dispatchersByName.get(dpName);
                    // A null returned by getInstance leaves that command unmapped.
                    if (dp2 != null)
                        dispatchersByCommand.put(cmd, dp2);
                }
                // Registration runs only after the command map is complete, since every dispatcher
                // receives the same map object plus the version that parsing may have overwritten.
                Set<String> keys = dispatchersByName.keySet();
                Iterator<String> keyIterator = keys.iterator();
                String key;
                IDispatcher disp;
                while (keyIterator.hasNext()) {
                    key = keyIterator.next();
                    disp = dispatchersByName.get(key);
                    disp.register(context, CommonConst.CLIENT_PARAM_KEY_VE, SdkListener.getInstance(), dispatchersByCommand);
                }
                // Set last, so lookups stay null if any step above throws.
                jarsLoaded = true;
                return dispatchersByCommand;
            }
            return null;
        } catch (ClassNotFoundException e) {
            Log.e("creator", "找不到对应jar包入口类 ");
        } catch (IllegalAccessException e) {
            Log.e("creator", "创建jar入口类实例失败");
        } catch (IOException e) {
            Log.e("creator", e.getMessage());
        } catch (XmlPullParserException e) {
            Log.e("creator", e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("creator", "入口类实例化错误,配置文件错误？");
        } catch (NoSuchMethodException e) {
            Log.e("creator", "找不到入口实例方法 getInstance() ");
        }
        // Marked unloaded before the retry so lookups return null while files are rebuilt.
        jarsLoaded = false;
        // 无论什么原因加载失败后一律删除所有文件重新进行加载
        return retryCreate();
    }

    private boolean loadConfiguration() throws IOException, XmlPullParserException {
        // entryXmlPath must track the jarDirPath just chosen by createDispatchers.
        resolveEntryXmlPath();
        // resetResources also moves jarDirPath and entryXmlPath to the cache folder, so the copies
        // below land there.
        if (needsResourceReset()) {
            // 如果发现需要重置 那么清除已有资源
            resetResources(false);
            // 释放配置文件
            if (releaseEntryXml()) {
                // Each step must succeed in turn; any false ends at return false below.
                if (loadEntryXml()) {
                    return releaseJars();
                }
            }
        } else {
            // The existing entry.xml is reused without copying jars; a missing jar shows up later
            // as a loading error in createDispatchers.
            return loadEntryXml();
        }
        return false;
    }
}
