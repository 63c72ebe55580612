"""Rewrites an unpacked AAR's res/ into what Debian's aapt (v1) accepts: <id name=".."/> becomes
<item type="id" .../>, a framework attr keeps no format of its own, an attr listed twice in one declare-styleable is kept once, and an @id/
that a layout names before any file defines it becomes @+id/."""
import os, re, sys

for folder, _, names in os.walk(sys.argv[1]):
    for name in names:
        if not name.endswith('.xml'):
            continue
        path = os.path.join(folder, name)
        text = open(path, encoding='utf-8').read()
        new = text
        if '/values' in folder:
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            def dedupe(m):
                seen = set()
                def one(a):
                    key = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if key in seen:
                        return ''
                    seen.add(key)
                    return a.group(0)
                return re.sub(r'<attr name="[^"]+"\s*/>|<attr name="[^"]+"[^/]*?>.*?</attr>', one, m.group(0), flags=re.S)
            new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, new, flags=re.S)
        elif '/layout' in folder:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
