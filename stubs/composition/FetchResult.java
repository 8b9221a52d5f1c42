// Stand-in for an obfuscated internal of the Lottie library: a loaded composition or the failure, from Lottie's LottieResult.
package composition;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

public class FetchResult {
    public final LottieComposition value;
    public final Throwable exception;

    public FetchResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }

    public FetchResult(LottieResult<LottieComposition> result) {
        this.value = result.getValue();
        this.exception = result.getException();
    }
}
