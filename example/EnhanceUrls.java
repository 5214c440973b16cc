import com.inmobi.iat.furlong.enhance.EnhancedUrls;
import com.inmobi.iat.furlong.enhance.IatUrlAndFinalUrlEnhancer;

/**
 * Enhances the tracking URL and the final URL given as arguments, and prints both.
 */
public class EnhanceUrls {
  public static void main(String[] args) {
    // Expects the tracking URL first and the final URL second; with fewer arguments this throws
    // ArrayIndexOutOfBoundsException.
    EnhancedUrls urls = new IatUrlAndFinalUrlEnhancer().enhanceIatUrlAndFinalUrl(args[0], args[1]);
    System.out.println(urls.getEnhancedIatTrackingUrl());
    System.out.println(urls.getEnhancedFinalUrl());
  }
}
