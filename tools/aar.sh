#!/bin/bash
# usage: aar.sh <target-dir> <framework-res.apk>
# 1) unzip every AAR listed in target/aars.txt, put classes.jar + libs/*.jar classes into target/classes
# 2) compile app + AAR resources with Debian's aapt (v1): R.java for app, com.base and each library package
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$1 FW=$2
GEN=$T/generated-sources/r
# packages whose R classes are hand-written in src/main/java: never generate them
SKIP=" androidx.cardview androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate "
PKGS=com.base:com.zennerio.app.helper:com.base.custom.ks:com.selrevan.native_.view   # app-module packages that read R
RES=(-S "$BASE/src/main/res")        # app res first: left-most -S wins
mkdir -p "$T/classes" "$T/aars"
IFS=: read -r -a AARS < "$T/aars.txt" || true   # (no trailing newline)
NEW=0
for aar in "${AARS[@]}"; do
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"; NEW=1
    unzip -qo "$d/classes.jar" -d "$T/classes"
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi; done
    # aapt v1 quirks: it rejects <id name=".."/> and a format= on android:* attrs inside declare-styleable
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  fi
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue      # no resources -> no R needed
  RES+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$SKIP" in *" $pkg "*) ;; *) PKGS="$PKGS:$pkg";; esac
done
# some AARs (SmartRefreshLayout 2.x) still reference android.support.* and rely on Jetifier
if [ $NEW = 1 ]; then
  java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
       --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED "$BASE/tools/Jetify.java" "$T/classes"
fi
# aapt v1 cannot resolve forward @id/ references inside library layouts: pre-declare every id from the AARs' R.txt
IDS=$T/aar-ids/res/values; mkdir -p "$IDS"
{ echo '<resources>'; cat "$T"/aars/*/R.txt 2>/dev/null | awk '$2=="id"{print "  <item type=\"id\" name=\""$3"\"/>"}' | sort -u; echo '</resources>'; } > "$IDS/ids.xml"
RES+=(-S "$T/aar-ids/res")
rm -rf "$GEN" && mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$PKGS"
