#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources.

- Unpacks every AAR that target/aars.txt lists (maven-dependency-plugin:list): its classes.jar and libs/*.jar into
  target/classes (Maven puts no AAR on a class path), its res/ and R.txt into target/aar/<name>/.
- Links src/main/res (navigation graphs as xml) with the AARs' res (consumers before their dependencies) with Debian's aapt v1 into
  target/resources.ap_, which Robolectric loads, and writes R.java for se.evvinor.pej, for se.belvato.services and,
  from each AAR's R.txt, for every library package that reads its own R.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
AAR_DIR = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
R_DIR = os.path.join(TARGET, 'generated-sources', 'r')
APP_PACKAGE = 'se.evvinor.pej'
R_COPIES = ['se.belvato.services']
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def read_aars():
    aars = []
    pattern = re.compile(r'^\s*([^:\s]+):([^:\s]+):aar:([^:\s]+):\w+:(\S+\.aar)')
    with open(os.path.join(TARGET, 'aars.txt')) as f:
        for line in f:
            m = pattern.match(line)
            if m:
                aars.append((m.group(1), m.group(2), m.group(3), m.group(4)))
    return aars


def unpack(aars):
    """Unpacks what is new; wipes all that was unpacked when the list of AARs changed."""
    stamp = os.path.join(AAR_DIR, 'aars.stamp')
    listing = '\n'.join(sorted(a[3] for a in aars))
    if os.path.exists(stamp) and open(stamp).read() == listing:
        return
    shutil.rmtree(AAR_DIR, ignore_errors=True)
    shutil.rmtree(CLASSES, ignore_errors=True)
    os.makedirs(CLASSES)
    for group, artifact, _, path in aars:
        out = os.path.join(AAR_DIR, group + '_' + artifact)
        with zipfile.ZipFile(path) as aar:
            for name in aar.namelist():
                if name.startswith('res/') or name in ('R.txt', 'AndroidManifest.xml'):
                    aar.extract(name, out)
                elif name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    jar_path = aar.extract(name, out)
                    with zipfile.ZipFile(jar_path) as jar:
                        for entry in jar.namelist():
                            if entry.endswith('/'):
                                continue
                            if entry.startswith('META-INF/services/'):
                                # ServiceLoader registrations of several jars share names: merge them
                                service = os.path.join(CLASSES, entry)
                                os.makedirs(os.path.dirname(service), exist_ok=True)
                                with open(service, 'ab') as f:
                                    f.write(jar.read(entry).rstrip(b'\n') + b'\n')
                            elif entry.endswith('.kotlin_module') or not entry.startswith('META-INF/'):
                                jar.extract(entry, CLASSES)
        fix_res(os.path.join(out, 'res'))
    with open(stamp, 'w') as f:
        f.write(listing)


def fix_res(res):
    """Rewrites the aapt2-era syntax that aapt v1 rejects."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            if not name.endswith('.xml'):
                continue
            path = os.path.join(res, folder, name)
            text = open(path, encoding='utf-8').read()
            fixed = text
            if folder.startswith('values'):
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
                fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', fixed)
                fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
            elif folder.startswith('layout'):
                fixed = fixed.replace('"@id/', '"@+id/')
            if fixed != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(fixed)


def pom_dependencies(aar_path):
    pom = aar_path[:-len('.aar')] + '.pom'
    if not os.path.exists(pom):
        return []
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    root = ET.parse(pom).getroot()
    deps = []
    for dep in root.findall('m:dependencies/m:dependency', ns):
        scope = dep.findtext('m:scope', default='compile', namespaces=ns)
        if scope != 'test':
            deps.append(dep.findtext('m:groupId', namespaces=ns) + ':' + dep.findtext('m:artifactId', namespaces=ns))
    return deps


def consumers_first(aars):
    keys = [g + ':' + a for g, a, _, _ in aars]
    deps = {g + ':' + a: [d for d in pom_dependencies(p) if d in keys] for g, a, _, p in aars}
    consumers = {k: 0 for k in keys}
    for k in keys:
        for d in deps[k]:
            consumers[d] += 1
    order, ready = [], [k for k in keys if consumers[k] == 0]
    while ready:
        k = ready.pop(0)
        order.append(k)
        for d in deps[k]:
            consumers[d] -= 1
            if consumers[d] == 0:
                ready.append(d)
    order += [k for k in keys if k not in order]
    return [k.replace(':', '_') for k in order]


def read_symbols(path):
    symbols = []
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols.append(tuple(p.strip() for p in parts))
    return symbols


def write_r(package, symbols, values):
    classes = {}
    for java_type, res_type, name, value in symbols:
        value = values.get((res_type, name), value)
        if java_type == 'int[]':
            value = value.strip().strip('{}').strip()
            line = '    public static final int[] %s = { %s };' % (name, value)
        else:
            line = '    public static final int %s = %s;' % (name, value)
        classes.setdefault(res_type, []).append(line)
    folder = os.path.join(R_DIR, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for res_type, lines in sorted(classes.items()):
            f.write('  public static final class %s {\n%s\n  }\n' % (res_type, '\n'.join(lines)))
        f.write('}\n')


def app_res():
    """Copies src/main/res to target/res, with navigation graphs as xml resources: aapt v1 knows no navigation type."""
    source = os.path.join(BASE, 'src', 'main', 'res')
    out = os.path.join(TARGET, 'res')
    shutil.rmtree(out, ignore_errors=True)
    graphs = []
    for folder, _, files in os.walk(source):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), source)
            if rel.startswith('navigation' + os.sep):
                graphs.append(os.path.splitext(name)[0])
                rel = os.path.join('xml', name)
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if name.endswith('.xml'):
                with open(os.path.join(folder, name), encoding='utf-8') as f:
                    text = f.read().replace('@navigation/', '@xml/')
                with open(dest, 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copy2(os.path.join(folder, name), dest)
    return out, graphs


def link(aars, framework):
    res, graphs = app_res()
    res_dirs = [res]
    for name in consumers_first(aars):
        res = os.path.join(AAR_DIR, name, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    symbols_dir = os.path.join(TARGET, 'r-symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
               '-J', symbols_dir, '--output-text-symbols', symbols_dir, '-F', os.path.join(TARGET, 'resources.ap_')]
    for res in res_dirs:
        command += ['-S', res]
    subprocess.run(command, check=True)
    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    values = {(res_type, name): value for _, res_type, name, value in app_symbols}
    for graph in graphs:
        app_symbols.append(('int', 'navigation', graph, values[('xml', graph)]))
    for package in [APP_PACKAGE] + R_COPIES:
        write_r(package, app_symbols, values)
    libraries = {}
    for name in os.listdir(AAR_DIR):
        r_txt = os.path.join(AAR_DIR, name, 'R.txt')
        manifest = os.path.join(AAR_DIR, name, 'AndroidManifest.xml')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) and os.path.exists(manifest):
            package = ET.parse(manifest).getroot().get('package')
            libraries.setdefault(package, {}).update({(s[1], s[2]): s for s in read_symbols(r_txt)})
    for package, symbols in libraries.items():
        if package != APP_PACKAGE and package not in R_COPIES:
            write_r(package, [s for key, s in sorted(symbols.items()) if key in values], values)


def main():
    aars = read_aars()
    unpack(aars)
    link(aars, sys.argv[1])


if __name__ == '__main__':
    main()
