#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}, then
# compiles src/main/res + the unpacked AARs' res with Debian's aapt (v1):
#   target/resources.ap_                 resources apk for Robolectric (binary resources mode)
#   target/generated-sources/aapt/**/R.java  R classes for the AAR packages and $EXTRA_R_PACKAGES,
#                                        minus every R.java that is checked in under src/main/java
# and fails if a checked-in R.java holds an id that differs from the one aapt assigned.
# Usage: aar-aapt.sh BASEDIR TARGETDIR [EXTRA_R_PACKAGES colon-separated]
set -euo pipefail
base=$1 target=$2 extra=${3:-}
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

# unpack each AAR once; its classes (classes.jar + libs/*.jar) go where javac and surefire look:
# main AARs -> target/classes, test-scope AARs -> target/test-classes
extract() { # archive dest-dir  (unzip is much faster than one JVM per jar)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
unpack() { # dir-with-aars classes-dest
  local a d j
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; extract "$a" "$d"
      # aapt2-only syntax that aapt v1 rejects: <id name="x"/> -> <item type="id" name="x"/>
      find "$d" -path '*/res/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then extract "$j" "$2"; fi
    done
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

gen=$target/aapt-gen out=$target/generated-sources/aapt
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out"

res_args=(-S "$base/src/main/res")
pkgs=()
if [ -n "$extra" ]; then pkgs+=("$extra"); fi
for d in "$target"/aar/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "${d}res"); fi
  # a library needs an R class when its R.txt lists anything
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra_pkgs=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" \
  --extra-packages "$extra_pkgs" \
  -J "$gen" \
  -F "$target/resources.ap_"

# flatten "class/name=0xid" from an R.java
flat() { sed -nE 's/^ *public static (final )?class ([A-Za-z_0-9]+).*/C \2/p; s/^ *public static final int ([A-Za-z_0-9]+) *= *(0x[0-9a-fA-F]+);.*/I \1=\2/p' "$1" |
         awk '$1=="C"{c=$2} $1=="I"{print c"/"$2}' | sort; }

# every generated R holds the same ids; the manifest package's R is always generated
mpkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
ref=$gen/${mpkg//.//}/R.java
ref_ids=$(flat "$ref")
status=0
while IFS= read -r checked; do
  rel=${checked#"$base/src/main/java/"}
  # names that aapt also assigned must carry the same id; names of resources that are not
  # defined here (the R entries no code uses) are left as they are
  differing=$(awk -F= 'NR==FNR{id[$1]=$2; next} ($1 in id) && id[$1]!=$2' <(echo "$ref_ids") <(flat "$checked"))
  if [ -n "$differing" ]; then
    echo "ERROR: $rel holds ids that differ from aapt's (pin them in res/values/public.xml):" >&2
    echo "$differing" | head -20 >&2; status=1
  fi
  rm -f "$gen/$rel"            # the checked-in R class wins
done < <(find "$base/src/main/java" -name R.java)
cp -r "$gen"/. "$out"/
exit $status
