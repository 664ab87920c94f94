#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (after maven-dependency-plugin wrote
# target/aars/{main,test}.txt in initialize). Usage: build/android-res.sh <project.basedir>
#  1. unzips every AAR, puts classes.jar + libs/*.jar contents into target/classes
#     (test-only AARs into target/test-classes), so javac, kotlinc and surefire see them;
#  2. runs Debian's aapt (v1) on src/main/res + every AAR's res/ -> target/resources.ap_
#     and R.java for the app package;
#  3. writes R.java for every AAR package with resources (its R.txt symbols, app values);
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=$BASE/target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: '$tool' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# $1 = classpath-style list of AAR files (Maven resolution order), $2 = unzip root, $3 = classes dir
extract() {
  local list=$1 out=$2 classes=$3 aar name d j
  rm -rf "$out"; mkdir -p "$out" "$classes"; : > "$out.order"
  [ -s "$list" ] || return 0
  IFS=: read -r -a aars < "$list" || true   # no trailing newline
  for aar in "${aars[@]}"; do
    [[ $aar == *.aar ]] || continue
    name=$(basename "$aar" .aar); d=$out/$name
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
    echo "$d" >> "$out.order"
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
extract "$T/aars/main.txt" "$T/aars/main" "$T/classes"
extract "$T/aars/test.txt" "$T/aars/test" "$T/test-classes"

# Debian's aapt is aapt v1: rewrite the AAPT2-only idioms found in AAR res files
#  - <id name="x"/>                       -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (v1: "already defined")
#  - <dimen name="x">30%</dimen>          -> <item name="x" type="dimen" format="fraction">30%</item>
#  - forward references ="@id/x" in layouts -> ="@+id/x"
#  - <macro name="x">v</macro> + @macro/x   -> v inlined (build/aapt2-macros.pl)
while read -r d; do
  [ -d "$d/res" ] || continue
  # framework-res.apk is API 29: drop AAR resource dirs for API 30+ (-v30 ...), whose values
  # reference framework resources it lacks
  find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9]|[1-9][0-9]{2,})$' -exec rm -rf {} +
  find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # v1 cannot resolve a forward @id/ reference inside one XML file: make it @+id/
  find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
done < "$T/aars/main.order"

# aapt: first -S wins, so the app's res/ comes first, then AARs in Maven's order
APP_PKG=$(manifest_package "$MANIFEST")
res_args=(-S "$BASE/src/main/res")
lib_dirs=()
while read -r d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then lib_dirs+=("$d"); fi
done < "$T/aars/main.order"
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

rm -rf "$GEN" "$T/aapt"; mkdir -p "$GEN" "$T/aapt"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --output-text-symbols "$T/aapt" \
  -F "$T/resources.ap_"

# com.helper (a module of this app) reads its own R: the app's symbols under its package
mkdir -p "$GEN/com/helper"
sed "s/^package $APP_PKG;/package com.helper;/" "$GEN/${APP_PKG//.//}/R.java" > "$GEN/com/helper/R.java"

# R.java per AAR package: the AAR's own R.txt symbols with the app's final ids
# (com.shockwave.pdfium's R is checked in under src/main/java)
declare -A done_pkgs=(["$APP_PKG"]=1 [com.helper]=1 [com.shockwave.pdfium]=1)
for d in "${lib_dirs[@]}"; do
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && [ -z "${done_pkgs[$pkg]:-}" ] || continue
  done_pkgs[$pkg]=1
  mkdir -p "$GEN/${pkg//.//}"
  awk 'NR==FNR { want[$2 " " $3] = 1; next } ($2 " " $3) in want' "$d/R.txt" "$T/aapt/R.txt" |
  awk -v pkg="$pkg" '
    BEGIN { print "package " pkg ";"; print "public final class R {" }
    $2 != cur { if (cur != "") print "  }"; cur = $2; print "  public static final class " cur " {" }
    $1 == "int[]" { v = $0; sub(/^int\[\] [^ ]+ [^ ]+ /, "", v); print "    public static final int[] " $3 " = " v ";"; next }
    { print "    public static final int " $3 " = " $4 ";" }
    END { if (cur != "") print "  }"; print "}" }' > "$GEN/${pkg//.//}/R.java"
done

# Robolectric 4.18.1 reads these keys from com/android/tools/test_config.properties
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PKG + $(( ${#done_pkgs[@]} - 1 )) AAR packages -> $T/resources.ap_"
