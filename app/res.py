#!/usr/bin/env python3
"""Makes R and resources.ap_ with Debian's aapt (v1) from the app's res and the AARs' res.

The AARs' res are written for aapt2: they are copied to target/aar-res with the few rewrites that
aapt v1 needs, and a tiny second framework apk gives android:lStar, which API 29 lacks.
Usage: res.py <app module dir>"""
import os, re, shutil, subprocess, sys

app = os.path.abspath(sys.argv[1])
top = os.path.dirname(app)
target = os.path.join(app, 'target')
aars = os.path.join(top, 'libs', 'target', 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(top, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(top, 'src', 'main', 'res')
ASSETS = os.path.join(top, 'src', 'main', 'assets')
LSTAR = '0x01010647'  # android.R.attr.lStar in android-all 35


def too_new(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return m and int(m.group(1)) >= 30


def macros_of(src):
    found = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, f), encoding='utf-8').read()
                found.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    return found


def expand(text, macros):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def copy_res(src, dst):
    macros = macros_of(src)
    for folder in os.listdir(src):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = expand(open(s, encoding='utf-8').read(), macros)
            if folder.startswith('values'):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(text)


def lstar_apk():
    d = os.path.join(target, 'lstar')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w').write(
        '<resources>\n  <attr name="lStar" format="float"/>\n'
        f'  <public type="attr" name="lStar" id="{LSTAR}"/>\n</resources>\n')
    apk = os.path.join(d, 'lstar.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk],
                   check=True, stderr=subprocess.DEVNULL)
    return apk


def main():
    out_res = os.path.join(target, 'aar-res')
    shutil.rmtree(out_res, ignore_errors=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)):
        d = os.path.join(aars, name)
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        if os.path.isfile(os.path.join(d, 'R.txt')) and os.path.getsize(os.path.join(d, 'R.txt')):
            packages.append(pkg)
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            copy_res(os.path.join(d, 'res'), os.path.join(out_res, name))
            res_dirs.append(os.path.join(out_res, name))
    gen = os.path.join(target, 'gen-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-I', lstar_apk(), '-S', APP_RES]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    apk = os.path.join(target, 'resources.ap_')
    cmd += ['-J', gen, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages)))]
    run = subprocess.run(cmd, capture_output=True, text=True)
    noise = ('ResourceType W', 'warning:', 'nothing matches overlay')
    for line in run.stderr.splitlines():
        if line.strip() and not line.startswith(noise):
            print(line, file=sys.stderr)
    if run.returncode:
        sys.exit(run.returncode)
    conf = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    open(os.path.join(conf, 'test_config.properties'), 'w').write(
        f'android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\n'
        'android_custom_package=easy.co.il.easy3\n')


main()
