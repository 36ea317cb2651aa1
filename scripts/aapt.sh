#!/bin/bash
# Debian's aapt (v1) in one run over the app's and every library's res/: R.java for the app and for
# each library package, with one set of ids, and target/resources.ap_, which Robolectric loads.
set -eo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$root/target; gen=$out/generated-sources/r; libres=$root/libs/target/aar-res
rm -rf "$gen"; mkdir -p "$gen"
# aapt v1 has no navigation type: the graphs go in as xml, and R.navigation names the same ids
app=$out/app-res; rm -rf "$app"; cp -r "$root/src/main/res" "$app"
if [ -d "$app/navigation" ]; then mkdir -p "$app/xml"; mv "$app"/navigation/*.xml "$app/xml/"; rmdir "$app/navigation"; fi
{ grep -rl '@navigation/' "$app" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
res=(); pkgs=com.facebook:com.pelnorix.android.tracking
for d in "$libres"/*/; do
  res+=(-S "$d/res")
  pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$app" "${res[@]}" -A "$root/libs/target/aar-assets" --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" 2>&1 |
  { grep -v "nothing matches overlay" || true; }
# androidx.core reads ColorStateListItem_android_lStar, an API 31 attribute that aapt v1 can't declare
sed -i -E 's/(public static( final)? int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \3;/' \
  "$gen/androidx/core/R.java"
if [ -d "$root/src/main/res/navigation" ]; then
  nav=$(for f in "$root"/src/main/res/navigation/*.xml; do n=$(basename "$f" .xml); echo -n " public static final int $n = R.xml.$n;"; done)
  sed -i "0,/^public final class R {/s//public final class R { public static final class navigation {$nav }/" "$gen/com/dordalin/R.java"
fi
