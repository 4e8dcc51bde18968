#!/usr/bin/env python3
"""Android steps that Maven has no plugin for: unpacks the AARs that Maven copied to OUT/aar
(their classes onto the class path, their res for aapt), runs Debian's aapt v1 over the app's
manifest and res with every library's res (R.java for the app and each library package, and the
resource APK), and writes the test_config.properties that Robolectric reads.
Usage: android.py PROJECT_DIR OUT_DIR"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
project, out = (os.path.abspath(a) for a in sys.argv[1:3])


def unpack_classes(aar, dest):
    """Puts classes.jar and libs/*.jar of one AAR into the folder dest."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(out, "aar", "jars", os.path.basename(aar) + "-" + name.replace("/", "_"))
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if not entry.endswith("/") and (not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")):
                            j.extract(entry, dest)


def fix_res(text, path):
    """The three text fixes that let aapt v1 read these libraries' res (build-facts.md)."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    if "/values" in path:
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    if "/layout" in path:
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


def unpack_res(aar, dest):
    """Copies the res of one AAR into dest with the fixes; returns its package or None."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
        if not names:
            return None
        for n in names:
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            data = z.read(n)
            if n.endswith(".xml"):
                data = fix_res(data.decode("utf-8"), n).encode("utf-8")
            with open(target, "wb") as f:
                f.write(data)
    return re.search(r'package="([^"]+)"', manifest).group(1)


def newest(path):
    times = [os.path.getmtime(path)] if os.path.exists(path) else [0]
    for root, dirs, files in os.walk(path):
        times += [os.path.getmtime(os.path.join(root, f)) for f in files]
    return max(times)


def app_res(res):
    """aapt v1 knows no res/navigation: the graphs go in as xml resources of a copy of res, with
    @navigation/ references read as @xml/; navigation_class then gives R the navigation ids."""
    nav = os.path.join(res, "navigation")
    if not os.path.isdir(nav):
        return res
    copy = os.path.join(out, "app-res")
    shutil.rmtree(copy, ignore_errors=True)
    shutil.copytree(res, copy, ignore=shutil.ignore_patterns("navigation"))
    os.makedirs(os.path.join(copy, "xml"), exist_ok=True)
    for f in os.listdir(nav):
        shutil.copy(os.path.join(nav, f), os.path.join(copy, "xml", f))
    for root, dirs, files in os.walk(copy):
        for f in files:
            if f.endswith(".xml"):
                path = os.path.join(root, f)
                text = open(path, encoding="utf-8").read()
                if "@navigation/" in text:
                    open(path, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))
    return copy


def navigation_class(gen):
    """Adds R.navigation (the ids of the graphs compiled as xml) to the app's R.java."""
    nav = os.path.join(project, "src", "main", "res", "navigation")
    if not os.path.isdir(nav):
        return
    names = {os.path.splitext(f)[0] for f in os.listdir(nav)}
    r = os.path.join(gen, "com", "drararex", "AIX", "R.java")
    text = open(r).read()
    xml = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S).group(1)
    fields = [l for l in xml.splitlines() if re.search(r"int (\w+)=", l) and re.search(r"int (\w+)=", l).group(1) in names]
    block = "    public static final class navigation {\n" + "\n".join(fields) + "\n    }\n"
    text = text.rstrip()
    open(r, "w").write(text[:-1] + block + "}\n")


def main():
    main_aars = sorted(os.listdir(os.path.join(out, "aar", "main")))
    test_aars = sorted(set(os.listdir(os.path.join(out, "aar", "test"))) - set(main_aars))
    stamp = os.path.join(out, "aar", "unpacked.txt")
    listing = "\n".join(["kotlin_module"] + main_aars + ["--"] + test_aars)
    if not os.path.exists(stamp) or open(stamp).read() != listing:
        os.makedirs(os.path.join(out, "aar", "jars"), exist_ok=True)
        shutil.rmtree(os.path.join(out, "aar", "res"), ignore_errors=True)
        packages = []
        for a in main_aars:
            aar = os.path.join(out, "aar", "main", a)
            unpack_classes(aar, os.path.join(out, "classes"))
            package = unpack_res(aar, os.path.join(out, "aar", "res", a))
            if package:
                packages.append((a, package))
        for a in test_aars:
            unpack_classes(os.path.join(out, "aar", "test", a), os.path.join(out, "aar-test-classes"))
        with open(os.path.join(out, "aar", "packages.txt"), "w") as f:
            f.write("\n".join(a + " " + p for a, p in packages))
        with open(stamp, "w") as f:
            f.write(listing)
    packages = [l.split() for l in open(os.path.join(out, "aar", "packages.txt")).read().splitlines() if l]

    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    res = os.path.join(project, "src", "main", "res")
    assets = os.path.join(project, "src", "main", "assets")
    apk = os.path.join(out, "resources.ap_")
    gen = os.path.join(out, "generated-sources", "r")
    inputs = max(newest(res), newest(assets), os.path.getmtime(manifest), os.path.getmtime(stamp),
                 os.path.getmtime(__file__))
    if not os.path.exists(apk) or os.path.getmtime(apk) < inputs:
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk + ".tmp"]
        if os.path.isdir(res):
            cmd += ["-S", app_res(res)]
        for a, _ in packages:
            cmd += ["-S", os.path.join(out, "aar", "res", a, "res")]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        extra = sorted(set(p for _, p in packages) - {"com.drararex.AIX"})
        cmd += ["--extra-packages", ":".join(extra)]
        result = subprocess.run(cmd, capture_output=True, text=True)
        if result.returncode != 0:
            sys.stderr.write(result.stderr)
            sys.exit("aapt failed")
        os.replace(apk + ".tmp", apk)
        navigation_class(gen)

    config = os.path.join(out, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.drararex.AIX\n"
                % (manifest, apk))


main()
