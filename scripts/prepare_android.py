#!/usr/bin/env python3
"""The Android part of the Maven build (run by the pom in generate-sources).

Maven copies the AARs to target/aar/main (the app's) and target/aar/all (with the test ones).
This script unpacks them, puts their classes where kotlinc, javac and surefire see them, runs
Debian's aapt over the app's and the libraries' resources (R.java and target/resources.ap_),
writes an R class for each library with the ids that aapt gave, and writes the config with which
Robolectric finds the manifest, resources and assets.

Usage: prepare_android.py PROJECT_DIR FRAMEWORK_RES_APK
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

APP_PACKAGE = 'com.welberio.phototips'


def write_if_changed(path, text):
    if os.path.exists(path) and open(path, encoding='utf-8').read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def patch_res(res):
    """Rewrites what aapt 1 cannot read in newer library resources."""
    declared = set()
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
        else:
            declared.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
    if declared:
        # An @id/x used before its @+id/x in the same file needs the id declared beforehand.
        items = ''.join('  <item type="id" name="%s"/>\n' % n for n in sorted(declared))
        write_if_changed(os.path.join(res, 'values', 'generated_ids.xml'),
                         '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + items + '</resources>\n')


def unpack(aar, classes_dir, unpacked):
    out = os.path.join(unpacked, os.path.basename(aar)[:-len('.aar')])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, 'res')):
            patch_res(os.path.join(out, 'res'))
    marker = os.path.join(out, '.classes-in-' + os.path.basename(classes_dir))
    if not os.path.exists(marker):
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir)
        open(marker, 'w').close()
    return out


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { a, b }'."""
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def library_r(package, names, app_symbols):
    by_type = {}
    for key in names:
        if key in app_symbols:
            by_type.setdefault(key[0], []).append(key)
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('    public static final class %s {' % rtype)
        for key in sorted(by_type[rtype]):
            kind, value = app_symbols[key]
            lines.append('        public static %s %s = %s;' % (kind, key[1], value))
        lines.append('    }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


def main():
    base, framework = sys.argv[1], sys.argv[2]
    target = os.path.join(base, 'target')
    unpacked = os.path.join(target, 'aar-unpacked')
    gen = os.path.join(target, 'generated-sources', 'r')
    main_names = {os.path.basename(p) for p in glob.glob(os.path.join(target, 'aar', 'main', '*.aar'))}
    libraries = []
    for aar in sorted(glob.glob(os.path.join(target, 'aar', 'all', '*.aar'))):
        is_main = os.path.basename(aar) in main_names
        out = unpack(aar, os.path.join(target, 'classes' if is_main else 'test-classes'), unpacked)
        if is_main:
            libraries.append(out)

    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    symbols_dir = os.path.join(target, 'r-txt')
    os.makedirs(gen, exist_ok=True)
    os.makedirs(symbols_dir, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-S', os.path.join(base, 'src', 'main', 'res')]
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
            command += ['-S', os.path.join(lib, 'res')]
    command += ['-A', os.path.join(base, 'src', 'main', 'assets'), '-I', framework,
                '-J', gen, '-F', apk, '--output-text-symbols', symbols_dir]
    subprocess.run(command, check=True)

    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    names_by_package = {}
    for lib in libraries:
        r_txt = os.path.join(lib, 'R.txt')
        lib_manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(r_txt) or not os.path.exists(lib_manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(lib_manifest, encoding='utf-8').read()).group(1)
        if package != APP_PACKAGE:
            names_by_package.setdefault(package, set()).update(read_symbols(r_txt))
    for package, names in names_by_package.items():
        write_if_changed(os.path.join(gen, *package.split('.'), 'R.java'),
                         library_r(package, names, app_symbols))

    write_if_changed(os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'),
                     'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                     % (manifest, apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
