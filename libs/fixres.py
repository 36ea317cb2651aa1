"""Rewrites the libraries' res/ (target/aar-res) into the form that Debian's aapt (v1, API 29) reads."""
import pathlib, re, shutil, sys

root = pathlib.Path(sys.argv[1])
for d in list(root.glob('*/res/*-v*')):  # qualifiers past API 29 mean nothing to aapt v1
    if any(q[1:].isdigit() and int(q[1:]) > 29 for q in d.name.split('-') if q.startswith('v')):
        shutil.rmtree(d)
values = [p for p in root.glob('*/res/values*/*.xml')]
macros = {}
for p in values:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', p.read_text()):
        macros[name] = value.strip()
for p in root.glob('*/res/**/*.xml'):
    s = t = p.read_text()
    if p in values:
        s = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
        s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    else:
        s = re.sub(r'"@id/', '"@+id/', s)  # aapt v1 wants an id declared before it is referenced
    s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
    if s != t:
        p.write_text(s)
