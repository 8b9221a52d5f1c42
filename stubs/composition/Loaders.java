// Stand-in for an obfuscated internal of the Lottie library: loads a composition through Lottie's LottieCompositionFactory.
package composition;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class Loaders {
    private Loaders() {
    }

    public static FetchResult fromZip(ZipInputStream input, String cacheKey) {
        return new FetchResult(LottieCompositionFactory.fromZipStreamSync(input, cacheKey));
    }

    public static FetchResult fromJson(InputStream input, String cacheKey) {
        return new FetchResult(LottieCompositionFactory.fromJsonInputStreamSync(input, cacheKey));
    }
}
