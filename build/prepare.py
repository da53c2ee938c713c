#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

1. Mirrors src/main/java into target/main-src, less the paths given as --exclude=PATH.
2. Unpacks each AAR that Maven resolved (target/deps-*.txt): its classes.jar and libs/*.jar go
   into target/classes (test-only AARs into target/test-classes), its res/ is kept for linking.
3. Links the app's resources with every AAR's through Debian's aapt: R.java for the app package
   and each library package with resources (one id space), and target/app.ap_ with the assets.
4. Writes Robolectric's test_config.properties pointing at the manifest and the .ap_.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def mirror_sources(excluded):
    dest = os.path.join(T, "main-src")
    shutil.rmtree(dest, ignore_errors=True)
    src = os.path.join(ROOT, "src/main/java")
    for d, _, files in os.walk(src):
        for f in files:
            path = os.path.join(d, f)
            rel = os.path.relpath(path, ROOT)
            if rel in excluded:
                continue
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(path, out)


def artifacts(name):
    with open(os.path.join(T, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            # .kotlin_module files let Kotlin find the libraries' top-level functions.
            if n.endswith(".kotlin_module") or (n.endswith(".class") and not n.startswith("META-INF/")):
                z.extract(n, dest)


def fix_values(res_dir):
    """aapt v1 rejects a few things that newer AAR resources hold; rewrite them in place."""
    values = [os.path.join(res_dir, d) for d in os.listdir(res_dir) if d.startswith("values")]
    for vd in values:
        for f in os.listdir(vd):
            p = os.path.join(vd, f)
            s = open(p, encoding="utf-8").read()
            t = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
            t = re.sub(r"<id name=\"([^\"]+)\">[^<]*</id>", r'<item type="id" name="\1"/>', t)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", t)
            t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", t)
            if 'name="android:lStar"' in t:
                # lStar is API 31, newer than the framework-res linked against: declare it locally.
                t = t.replace('name="android:lStar"', 'name="android_lStar"')
                t = re.sub(r"(<resources[^>]*>)", r'\1<attr name="android_lStar" format="float"/>', t, count=1)
            t = t.replace("?android:attr/lStar", "?attr/android_lStar")
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def unpack_aars():
    main = artifacts("deps-main.txt")
    test = artifacts("deps-test.txt")
    libs = []
    for aar in [a for a in test if a.endswith(".aar")]:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, "aars", name)
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            res = os.path.join(dest, "res")
            if os.path.isdir(res):
                fix_values(res)
        classes = os.path.join(T, "classes" if aar in main else "test-classes")
        jars = [os.path.join(dest, "classes.jar")]
        libdir = os.path.join(dest, "libs")
        if os.path.isdir(libdir):
            jars += [os.path.join(libdir, j) for j in sorted(os.listdir(libdir)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                unzip_jar(jar, classes)
        if aar in main:
            libs.append(dest)
    return libs


def link(libs):
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-S", os.path.join(ROOT, "src/main/res")]
    packages = []
    for lib in libs:
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            cmd += ["-S", res]
        rtxt = os.path.join(lib, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            m = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml")).read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "app.ap_")]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    return manifest


def robolectric_config(manifest):
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(T, "app.ap_"))
        f.write("android_custom_package=com.Lighting.browser.serover\n")


def main():
    excluded = {a.split("=", 1)[1] for a in sys.argv[1:] if a.startswith("--exclude=")}
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    os.makedirs(os.path.join(T, "test-classes"), exist_ok=True)
    mirror_sources(excluded)
    libs = unpack_aars()
    robolectric_config(link(libs))


main()
