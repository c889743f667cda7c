// Stand-in for leo.work.support's ApplicationInfo (the maker's support library, not served): the app's name, package and key.
package leo.work.support.Base.Application;

public class ApplicationInfo {

    public String appName;

    public String packageName;

    public String key;

    public ApplicationInfo(String appName, String packageName, String key) {
        this.appName = appName;
        this.packageName = packageName;
        this.key = key;
    }
}
