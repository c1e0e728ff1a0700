#!/usr/bin/env python3
"""Android build step for Maven: unpacks the AARs, runs Debian's aapt over the app's and the libraries'
resources, writes R (one per library package), generates the view bindings that have no hand-written class,
and lays out the source tree that kotlinc and javac compile (all sources but those in build/excluded.txt)."""
import fnmatch, os, re, shutil, subprocess, sys, zipfile, xml.etree.ElementTree as ET

TARGET = os.path.abspath(sys.argv[1])
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PKG = 'com.zendetor.job'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ET.register_namespace('android', ANDROID_NS[1:-1])


def unpack_aars():
    libs = []
    for f in sorted(os.listdir(os.path.join(TARGET, 'aars'))):
        d = os.path.join(TARGET, 'aar', f[:-4])
        if not os.path.isdir(d):
            zipfile.ZipFile(os.path.join(TARGET, 'aars', f)).extractall(d)
            for jar in ['classes.jar'] + ['libs/' + j for j in (os.listdir(d + '/libs') if os.path.isdir(d + '/libs') else [])]:
                if os.path.exists(os.path.join(d, jar)):
                    z = zipfile.ZipFile(os.path.join(d, jar))
                    z.extractall(os.path.join(TARGET, 'classes'), [n for n in z.namelist() if not n.startswith('META-INF')])
            res = os.path.join(d, 'res')
            if os.path.isdir(res):
                fix_res(res)
        libs.append(d)
    return libs


def unpack_test_aars():
    """AARs only the tests use (Robolectric's androidx.test ones): their classes go to the test classpath."""
    for f in sorted(os.listdir(os.path.join(TARGET, 'test-aars'))):
        if not os.path.exists(os.path.join(TARGET, 'aars', f)):
            z = zipfile.ZipFile(zipfile.ZipFile(os.path.join(TARGET, 'test-aars', f)).open('classes.jar'))
            z.extractall(os.path.join(TARGET, 'test-classes'), [n for n in z.namelist() if not n.startswith('META-INF')])


def fix_res(res):
    """aapt 10 reads what aapt2 accepts once <id/> items, format= on android: attrs and forward @id refs are rewritten."""
    for root, _, files in os.walk(res):
        for n in files:
            if not n.endswith('.xml'):
                continue
            p = os.path.join(root, n)
            s = open(p, encoding='utf-8').read()
            original = s
            if os.path.basename(root).startswith('values'):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', s)
                s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            elif os.path.basename(root).startswith('layout'):
                s = re.sub(r'"@id/', '"@+id/', s)
            if s != original:
                open(p, 'w', encoding='utf-8').write(s)


def manifest(libs):
    app = ET.parse(os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
    appl = app.getroot().find('application')
    for d in libs:
        m = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(m):
            continue
        lib = ET.parse(m).getroot().find('application')
        for c in (list(lib) if lib is not None else []):
            if c.tag in ('activity', 'service', 'receiver', 'provider'):
                appl.append(c)
    out = os.path.join(TARGET, 'AndroidManifest.xml')
    app.write(out, encoding='utf-8', xml_declaration=True)
    s = open(out, encoding='utf-8').read().replace('${applicationId}', PKG)
    open(out, 'w', encoding='utf-8').write(s)
    return out


def lib_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    return ET.parse(m).getroot().get('package') if os.path.exists(m) else None


def aapt(libs, man, gen):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', man, '-I', FRAMEWORK,
           '-J', gen, '--output-text-symbols', TARGET, '-F', os.path.join(TARGET, 'resources.ap_'), '-S', os.path.join(ROOT, 'src/main/res')]
    for d in libs:
        if os.path.isdir(os.path.join(d, 'res')):
            cmd += ['-S', os.path.join(d, 'res')]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    symbols = {}
    for line in open(os.path.join(TARGET, 'R.txt'), encoding='utf-8'):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(typ, name)] = (kind, value)
    for d in libs:
        pkg, rtxt = lib_package(d), os.path.join(d, 'R.txt')
        if not pkg or pkg == PKG or not os.path.exists(rtxt):
            continue
        types = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                types.setdefault(parts[1], []).append(parts[2])
        out = ['package %s;\npublic final class R {' % pkg]
        for typ, names in sorted(types.items()):
            out.append('  public static final class %s {' % typ)
            for n in names:
                kind, value = symbols[(typ, n)]
                out.append('    public static final %s %s = %s;' % (kind, n, value))
            out.append('  }')
        out.append('}\n')
        p = os.path.join(gen, pkg.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w', encoding='utf-8').write('\n'.join(out))


FRAMEWORK_PKG = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                 'TextureView': 'android.view', 'WebView': 'android.webkit'}


def camel(s, upper=False):
    parts = [p for p in s.split('_') if p]
    s = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return s[:1].upper() + s[1:] if upper else s


def view_class(tag):
    return tag if '.' in tag else FRAMEWORK_PKG.get(tag, 'android.widget') + '.' + tag


def bindings(gen):
    have = set(os.listdir(os.path.join(ROOT, 'src/main/java', PKG.replace('.', '/'), 'databinding')))
    layouts = os.path.join(ROOT, 'src/main/res/layout')
    for f in sorted(os.listdir(layouts) if os.path.isdir(layouts) else []):
        name = camel(f[:-4], True) + 'Binding'
        if not f.endswith('.xml') or name + '.java' in have:
            continue
        root = ET.parse(os.path.join(layouts, f)).getroot()
        rtype = view_class(root.tag)
        fields, seen = [], set()

        def walk(e, is_root):
            vid = e.get(ANDROID_NS + 'id')
            if vid and '/' in vid:
                n = camel(vid.split('/', 1)[1])
                if n not in seen:
                    seen.add(n)
                    if e.tag == 'include':
                        t = PKG + '.databinding.' + camel(e.get('layout').split('/', 1)[1], True) + 'Binding'
                        fields.append((t, n, '%s.bind(rootView.findViewById(R.id.%s))' % (t, vid.split('/', 1)[1])))
                    else:
                        t = view_class(e.tag)
                        expr = '(%s) rootView' % t if is_root else 'rootView.findViewById(R.id.%s)' % vid.split('/', 1)[1]
                        fields.append((t, n, expr))
            if e.tag != 'include':
                for c in e:
                    walk(c, False)
        walk(root, True)
        src = ['package %s.databinding;\n' % PKG,
               'import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;',
               'import androidx.viewbinding.ViewBinding;\nimport %s.R;\n' % PKG,
               'public final class %s implements ViewBinding {' % name,
               '  private final %s rootView;' % rtype]
        src += ['  public final %s %s;' % (t, n) for t, n, _ in fields]
        src.append('  private %s(%s) {' % (name, ', '.join(['%s rootView' % rtype] + ['%s %s' % (t, n) for t, n, _ in fields])))
        src.append('    this.rootView = rootView;')
        src += ['    this.%s = %s;' % (n, n) for _, n, _ in fields]
        src += ['  }', '  @Override public %s getRoot() { return rootView; }' % rtype,
                '  public static %s inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }' % name,
                '  public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {' % name,
                '    View root = inflater.inflate(R.layout.%s, parent, false);' % f[:-4],
                '    if (attachToParent) parent.addView(root);', '    return bind(root);', '  }',
                '  public static %s bind(View rootView) {' % name,
                '    return new %s(%s);' % (name, ', '.join(['(%s) rootView' % rtype] + [x for _, _, x in fields])), '  }', '}\n']
        p = os.path.join(gen, PKG.replace('.', '/'), 'databinding', name + '.java')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w', encoding='utf-8').write('\n'.join(src))


def source_tree(gen):
    """One tree of links to every source but the excluded ones, for kotlinc and javac alike."""
    out = os.path.join(TARGET, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    ex = sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, 'build/excluded.txt')
    rules = [l.strip() for l in open(ex, encoding='utf-8') if l.strip() and not l.startswith('#')]

    def excluded(rel):  # fnmatch patterns, last match wins, '!' includes again; generated files are gen/...
        out = False
        for r in rules:
            if fnmatch.fnmatch(rel, r.lstrip('!')):
                out = not r.startswith('!')
        return out
    for top in ('src/main/java', 'stubs/java', gen):
        base = top if os.path.isabs(top) else os.path.join(ROOT, top)
        for root, _, files in os.walk(base):
            for n in files:
                p = os.path.join(root, n)
                rel = os.path.relpath(p, base)
                if excluded('gen/' + rel if top == gen else os.path.join(top, rel)):
                    continue
                d = os.path.join(out, rel)
                os.makedirs(os.path.dirname(d), exist_ok=True)
                if not os.path.exists(d):
                    os.symlink(p, d)


def main():
    gen = os.path.join(TARGET, 'generated-sources/android')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = unpack_aars()
    unpack_test_aars()
    aapt(libs, manifest(libs), gen)
    bindings(gen)
    source_tree(gen)
    cfg = os.path.join(TARGET, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    open(cfg, 'w').write('android_merged_manifest=%s/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\n'
                         'android_custom_package=%s\n' % (TARGET, TARGET, PKG))


main()
