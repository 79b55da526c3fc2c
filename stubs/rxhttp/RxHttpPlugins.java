// Stand-in for RxHttp's RxHttpPlugins: the answer cache (a directory of files, oldest dropped past the size).
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode;
    private static final Set<String> excludedKeys = new HashSet<>();

    public static void setCache(File directory, long maxSize, CacheMode cacheMode) {
        RxHttpPlugins.cacheDir = directory;
        RxHttpPlugins.maxSize = maxSize;
        RxHttpPlugins.cacheMode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.clear();
        excludedKeys.addAll(Arrays.asList(keys));
    }

    public static boolean isExcludedCacheKey(String key) {
        return excludedKeys.contains(key);
    }

    public static boolean readsCacheOnFailure() {
        return cacheDir != null && cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
    }

    public static synchronized String readCache(String key) {
        File file = new File(cacheDir, ByteString.encodeUtf8(key).md5().hex());
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void writeCache(String key, String body) {
        try {
            cacheDir.mkdirs();
            Files.write(new File(cacheDir, ByteString.encodeUtf8(key).md5().hex()).toPath(),
                    body.getBytes(StandardCharsets.UTF_8));
            File[] files = cacheDir.listFiles();
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            long size = 0;
            for (File f : files) {
                size += f.length();
            }
            for (int i = 0; size > maxSize && i < files.length; i++) {
                size -= files[i].length();
                files[i].delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
